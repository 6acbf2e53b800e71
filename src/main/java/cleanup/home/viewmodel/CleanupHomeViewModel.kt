package cleanup.home.viewmodel

import app.main.junk.scan.engine.JunkScanner
import app.main.module.cleanup.data.HomeRepository
import cleanup.ui.home.BaseHomeViewModel

/** The cleanup home screen's view model. */
class CleanupHomeViewModel(override val repository: HomeRepository) : BaseHomeViewModel(repository) {
    /** Ends the running scan; the junk found so far becomes the result. */
    fun stopScan() = JunkScanner.getInstance().stop()
}
