/*
 * Inflates the new user guide layout and looks up its views by id once, in the private
 * constructor, so callers reach them as final fields.
 */
package com.app.magic.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.app.magic.R;

/** The views of layout new_user_guide, found by id. */
public final class NewUserGuideBinding extends ViewDataBinding {
    public final ImageView guildImage;
    public final TextView guildTips;
    public final TextView guildTips2;
    public final View guildClose;
    public final AppCompatButton guildBtn;

    private NewUserGuideBinding(View root) {
        // Passes no binding component and zero observed fields to ViewDataBinding.
        super(null, root, 0);
        guildImage = root.findViewById(R.id.guild_image);
        guildTips = root.findViewById(R.id.guild_tips);
        guildTips2 = root.findViewById(R.id.guild_tips2);
        guildClose = root.findViewById(R.id.guild_close);
        guildBtn = root.findViewById(R.id.guild_btn);
    }

    public static NewUserGuideBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so the parent only supplies layout params and root stays the
        // layout's own top view; attaching, which needs a non-null parent, is done by hand
        // afterwards.
        View root = inflater.inflate(R.layout.new_user_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new NewUserGuideBinding(root);
    }
}
