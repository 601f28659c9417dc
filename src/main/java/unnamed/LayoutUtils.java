/*
 * Holds one shared match-parent MarginLayoutParams with all margins zeroed, a holder for a
 * LinearLayoutManager, and a recursive check for a running layout transition anywhere in a view
 * tree.
 */
package unnamed;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class LayoutUtils {
	/**
	 * A single static instance serves every caller, so a change one caller makes to it is seen by
	 * all others.
	 */
	public static final ViewGroup.MarginLayoutParams zeroMarginParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.MATCH_PARENT);
	public LinearLayoutManager layoutManager;
	public LayoutUtils(LinearLayoutManager layoutManager) {
		this.layoutManager = layoutManager;
	}

	static {
		zeroMarginParams.setMargins(0, 0, 0, 0);
	}

	/**
	 * Depth-first: checks a group's own LayoutTransition before its children and returns true at
	 * the first one changing layout. A plain View, or a tree where none is changing, gives false.
	 */
	public static boolean hasChangingLayout(View view) {
		if (view instanceof ViewGroup) {
			ViewGroup viewGroup = (ViewGroup) view;
			LayoutTransition layoutTransition = viewGroup.getLayoutTransition();
			if (layoutTransition != null && layoutTransition.isChangingLayout()) {
				return true;
			}
			int childCount = viewGroup.getChildCount();
			for (int i = 0; i < childCount; i++) {
				if (hasChangingLayout(viewGroup.getChildAt(i))) {
					return true;
				}
			}
		}
		return false;
	}
}
