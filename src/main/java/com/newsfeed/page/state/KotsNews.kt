/*
 * One volatile flag, so a write on any thread is seen by readers.
 */
package com.newsfeed.page.state

/** Whether a news page is in front now (set by the page while resumed). */
object KotsNews {
    @Volatile
    var newsPage = false

    fun isNewsPage(): Boolean = newsPage
}
