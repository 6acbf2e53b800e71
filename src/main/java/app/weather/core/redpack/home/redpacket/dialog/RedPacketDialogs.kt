/*
 * Builds the red-pack dialogs. DoubleDialogFactory hands out a new DoubleDialog. WithdrawDialog
 * inflates its binding, shows the money from RewardTimesHolder with two decimals, passes the same
 * amount to the progress bar and takes the withdraw label from the bar's left text.
 */
package app.weather.core.redpack.home.redpacket.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.base.lib.common.dialog.DoubleDialog
import app.ui.databinding2.WeatherRedpacketBindingBase
import app.ui.main.weather.res.LayoutIds
import app.weather.core.util.format.MoneyFormatter
import app.weather.core.util.reward.times.RewardTimesHolder

/** Makes the red-pack screen's double dialog. */
class DoubleDialogFactory {
    companion object {
        fun newInstance(): DoubleDialog = DoubleDialog()
    }
}

/** The money the user holds on the way to the withdrawal sum (the progress bar's maximum). */
class WithdrawDialog : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<WeatherRedpacketBindingBase>(
            inflater, LayoutIds.weather_redpack_withdraw, container, false
        )
        // Read each time the view is created, so a shown dialog reflects the current amount, e.g.
        // 1.5f shown as "1.50".
        val money = RewardTimesHolder.getInstance().getMoney()
        binding.numTv.text = MoneyFormatter.format(money, 2)
        binding.progressBar.setCurrentNum(money)
        binding.withdrawTv.text = binding.progressBar.data.leftText.value
        // dismissAllowingStateLoss also closes the dialog after the host's state has been saved.
        binding.closeIv.setOnClickListener { dismissAllowingStateLoss() }
        return binding.root
    }

    companion object {
        fun newInstance(): DialogFragment = WithdrawDialog()
    }
}
