/*
 * A FlowScene whose type and name are both news_feed and whose key set is empty.
 */
package app.popup.scene.base.scenes.news

import app.scene.bat.FlowScene

/** Events of the news feed: the popup scene is named by the event. */
class NewsFeedScene : FlowScene() {
    override val type = "news_feed"
    override val name = "news_feed"
    override val keys = emptySet<String>()
}
