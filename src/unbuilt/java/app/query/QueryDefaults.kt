/*
 * Forwards a table query with optional columns, filter, grouping, ordering and limit to a
 * SqlDatabase, passing the callback through. Any other Database makes the cast throw.
 */
package app.query

import app.storage.SqlDatabase

object QueryDefaults {

    fun query(
        source: Database,
        table: String,
        columns: Array<String>? = null,
        selection: String? = null,
        selectionArgs: Array<String>? = null,
        groupBy: String? = null,
        having: String? = null,
        orderBy: String? = null,
        limit: String? = null,
        callback: (Any) -> Unit
    ) {
        val db = source as SqlDatabase

        db.query(
            table,
            columns,
            selection,
            selectionArgs,
            groupBy,
            having,
            orderBy,
            limit,
            callback
        )
    }
}
