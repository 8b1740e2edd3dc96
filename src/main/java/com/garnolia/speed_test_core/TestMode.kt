/*
 * A closed set of speed test modes: download, upload or idle.
 */
package com.garnolia.speed_test_core

sealed class TestMode(){
    object DownloadTest:TestMode()
    object UploadTest:TestMode()
    object Idle:TestMode()
}
