/*
 * Two feed ad card styles, told apart by subclass type; neither carries data.
 */
package app.ads.feed.card.nativead.style

/** The styles of a feed ad card. */
sealed class AdTemplate {
    class Standard : AdTemplate()

    class Alternate : AdTemplate()
}
