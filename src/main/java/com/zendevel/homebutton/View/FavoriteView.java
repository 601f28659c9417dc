/*
 * Shows one slot of a favorites grid and reacts to taps on it. The string in action decides what
 * the slot is: "ITEM_NONE_FAVORITE" shows an add icon, "ITEM_BACK_FAVORITE" shows a back image,
 * and any other value is looked up as an installed package name whose icon and label are shown.
 * Every constructor inflates the binding and builds the gesture detector, so setAction can be
 * called right after construction. onTouchEvent feeds each event to that detector, and its
 * single-tap callback asks TouchService to go back when the slot is the back item.
 */
package com.zendevel.homebutton.View;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zendevel.homebutton.R;
import com.zendevel.homebutton.service.TouchService;

import unnamed.FavoriteViewBinding;

public class FavoriteView extends ConstraintLayout {
    public FavoriteViewBinding binding;
    public GestureDetector gestureDetector;
    /**
     * The views get no image from this field alone; nothing is shown for it until setAction runs.
     */
    public String action = "ITEM_NONE_FAVORITE";

    public GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Only the back item triggers anything; a tap on an empty slot or an app slot is just
            // logged here.
            switch (action) {
                case "ITEM_BACK_FAVORITE":
                    getContext().startService(new Intent(getContext(), TouchService.class).setAction("ACTION_BACK_FAVORITE"));
                    break;
                default:
                    Log.d("touchdebug", "FavoriteView | onClick: " + action);
                    break;
            }
            return super.onSingleTapConfirmed(e);
        }
    };


    public void setAction(String action) {
        this.action = action;
        // All three views are reset first, so a slot that changes type keeps no label or image
        // visible from its previous value.
        binding.tvName.setVisibility(GONE);
        binding.imgBack.setVisibility(GONE);
        binding.imgIcon.setVisibility(VISIBLE);
        switch (this.action) {
            case "ITEM_NONE_FAVORITE":
                binding.imgIcon.setImageResource(R.drawable.ic_add_favorite);
                break;
            case "ITEM_BACK_FAVORITE":
                binding.imgIcon.setVisibility(GONE);
                binding.imgBack.setVisibility(VISIBLE);
                binding.imgBack.setImageResource(R.drawable.ic_back_setting);
                break;
            // Any value that isn't one of the two markers is treated as a package name.
            default:
                binding.tvName.setVisibility(VISIBLE);
                ApplicationInfo ai = null;
                try {
                    // Flag 0 asks for no extra data. A package that isn't installed throws
                    // NameNotFoundException, and then the label stays visible with whatever text
                    // and icon it already had.
                    ai = getContext().getPackageManager().getApplicationInfo(this.action, 0);
                    String name = getContext().getPackageManager().getApplicationLabel(ai).toString();
                    Drawable icon = getContext().getPackageManager().getApplicationIcon(ai);
                    binding.imgIcon.setImageDrawable(icon);
                    binding.tvName.setText(name);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    Log.d("touchdebug", "FavoriteView | updateUI: khong lay duoc thong tin app");
                }
                break;
        }
    }

    public final void initViews() {
        binding = FavoriteViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
        gestureDetector = new GestureDetector(getContext(), gestureListener);
    }

    public FavoriteView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public FavoriteView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public FavoriteView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event, but the value returned comes from the layout's own
        // handling, not from the detector.
        gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }


}
