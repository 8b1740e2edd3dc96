/*
 * Builds one pager page: a full-size column whose background is painted by a remembered
 * PaletteDrawer, with two overlays that slide in from below. Each overlay shows only when its
 * MutableState flag is true and this page is the pager's current page, so neighbouring pages
 * composed during a swipe stay bare. Both overlays can be visible at once, stacked in column
 * order. Overlay text and icons are black on a white page and white on any other colour.
 */
package app.animation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class PagerContent(
    private val startTime: List<Color>,
    private val colorValue: Float,
    private val progressState: Float,
    private val pagerState: PagerState,
    private val overlayVisible: MutableState<Boolean>,
    private val colorFirst: Animatable<Float, AnimationVector1D>,
    private val colorSecond: Animatable<Float, AnimationVector1D>,
    private val overlayVisibleSecond: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke(
        target: PagerScope,
        n: Int
    ) {
        // n indexes startTime directly, so startTime must hold a colour for every page index or
        // this throws.
        val page = startTime[n]

        // 与页面背景色形成对比的前景色
        val color = if (page == Color.White) Color.Black else Color.White

        Column(
            modifier = Modifier
                .fillMaxSize()
                .drawBehind(
                    remember(page, colorValue, progressState) {
                        // The drawer is rebuilt only when the page colour or either float changes;
                        // otherwise the same instance is reused across recompositions.
                        PaletteDrawer(colorValue, progressState, page)
                    }
                ),

            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
             ) {

            val animationVisibleInner = overlayVisible.value //第1个动画的显示状态
            // 判断当前页是否是专属动画的页面，且动画状态为可见
            val shouldShowInner = animationVisibleInner && n == pagerState.currentPage

            // On enter, the content starts twice its own height below its final place and slides
            // up over 500 ms; a 40 px row starts 80 px down.
            AnimatedVisibility(
                visible = shouldShowInner,
                modifier = Modifier.padding(24.dp),
                enter = slideInVertically(tween(500)) { it * 2 },
                exit = slideOutVertically(IntDoubler),
            )
            {
                AnimatedProgressContent(
                    startTime = color,
                    colorValue = colorFirst,
                    progressState = colorSecond,
                )(this)
            }

            // ---- 显示第二个动画 ----
            val animationVisibleSecond = overlayVisibleSecond.value//第2个动画的显示状态
            // This uses the same current-page check as the first overlay, so the swipe hint
            // appears only on the page being viewed.
            val shouldShowSecond = animationVisibleSecond && n == pagerState.currentPage

            AnimatedVisibility(
                visible = shouldShowSecond,
                modifier = Modifier.padding(24.dp),  // 和第一个动画对齐
                enter = slideInVertically(tween(500), IntDoublerAlt),
                exit = slideOutVertically(IntDoublerOther),
            ) {

                SwipeHintContent(
                    startTime = color,
                )(this)
            }


        }
    }
}
