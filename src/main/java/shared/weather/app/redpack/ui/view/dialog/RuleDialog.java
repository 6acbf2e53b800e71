package shared.weather.app.redpack.ui.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.hfandroidhy.jctctsspeed.jj.R;

/** The rules of the red-pack screen; the close icon dismisses it. */
public final class RuleDialog extends DialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_rule_dialog, container, false);
        root.findViewById(R.id.close_icon).setOnClickListener(v -> dismissAllowingStateLoss());
        return root;
    }
}
