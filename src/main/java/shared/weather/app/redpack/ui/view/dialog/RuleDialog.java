/*
 * Inflates the rule layout and fills its title and subtitle from constants held elsewhere: the
 * weekly and daily summon counts, the award per summon (DoubleDialog.AWARD doubled, shown with two
 * decimals) and the withdrawal threshold TaskPresenter.FILL_MONEY. Changing those constants
 * changes the rules shown here.
 */
package shared.weather.app.redpack.ui.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.hfandroidhy.jctctsspeed.jj.R;

import app.base.lib.common.dialog.DoubleDialog;
import app.weather.core.feature.today.data.RedPacketData;
import app.weather.core.util.format.MoneyFormatter;
import app.weather.core.util.reward.times.RewardTimesHolder;
import shared.weather.app.redpack.ui.view.presenter.TaskPresenter;

/** The rules of the red-pack screen, from its own numbers; the close icon dismisses it. */
public final class RuleDialog extends DialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_rule_dialog, container, false);
        ((TextView) root.findViewById(R.id.title_text)).setText("活动规则");
        ((TextView) root.findViewById(R.id.subtitle_text)).setText("1. 每周可召唤太阳" + RedPacketData.WEEK_COUNT + "次，每天最多"
                + RewardTimesHolder.DAILY_TIMES + "次；\n2. 每次召唤可得" + MoneyFormatter.format(DoubleDialog.AWARD * 2, 2)
                + "元；\n3. 满" + TaskPresenter.FILL_MONEY + "元可提现。");
        // dismissAllowingStateLoss still closes the dialog after the host has saved its state,
        // where dismiss would throw.
        root.findViewById(R.id.close_icon).setOnClickListener(v -> dismissAllowingStateLoss());
        return root;
    }
}
