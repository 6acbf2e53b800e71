package app.ui.web;

import host.plaque.view.PlaqueAdActivity;

/** Shows an ad's web page, handed over as the view given to AdLauncher. */
public class VideoActivity extends PlaqueAdActivity {
}
