/*
 * The setters return this so showDialog and setCallback chain; the view is inflated with fixed
 * texts and the doubled amount, and its button only dismisses, leaving the credit and the callback
 * to onDismiss.
 */
package app.base.lib.common.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.hfandroidhy.jctctsspeed.jj.R;

import app.weather.core.util.format.MoneyFormatter;
import app.weather.core.util.reward.times.RewardTimesHolder;
import scenes.dialog.core.callback.ResultCallback;

/**
 * The claimed red packet, doubled: it shows twice the award, credits it when it goes and tells the
 * callback (result 1).
 */
public class DoubleDialog extends DialogFragment {
    /** The award of one claim, before doubling. */
    public static final float AWARD = 0.5f;

    private ResultCallback<Integer> callback;

    public DoubleDialog showDialog(FragmentManager fm, String tag) {
        show(fm, tag);
        return this;
    }

    public DoubleDialog setCallback(ResultCallback<Integer> callback) {
        this.callback = callback;
        return this;
    }

    public float getAmount() {
        // Twice AWARD: 0.5 × 2 = 1.0, used both for the text shown and for the amount credited.
        return AWARD * 2;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.weather_redpack_reward_double, container, false);
        ((TextView) root.findViewById(R.id.title_text)).setText("恭喜获得");
        ((TextView) root.findViewById(R.id.reward_text)).setText(MoneyFormatter.format(getAmount(), 2) + "元");
        TextView button = root.findViewById(R.id.watch_video_text);
        button.setText("收下");
        // Dismissing with state loss allowed lets the tap close the dialog even after the host has
        // saved its state; the award itself is handled in onDismiss.
        button.setOnClickListener(v -> dismissAllowingStateLoss());
        return root;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Torn down for a configuration change, the dialog comes back and credits the award when that one goes;
        // the callback is told now, as the page that set it is going.
        if (getActivity() == null || !getActivity().isChangingConfigurations()) {
            RewardTimesHolder.Companion.getInstance().addReward(getAmount());
        }
        if (callback != null) {
            callback.onResult(1);
            // Cleared after the first call so the result reaches the callback only once per
            // instance.
            callback = null;
        }
    }
}
