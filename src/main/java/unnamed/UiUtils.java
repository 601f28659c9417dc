/*
 * Static helpers for a Material-style view layer and for a few device actions. The theme helpers
 * all go through resolveThemeValue, which returns null for an unresolved attribute. Callers then
 * either use a default (resolveBooleanAttr, resolveIntAttr) or throw (resolveAttributeOrThrow).
 * The TypedArray helpers prefer AppCompatResources for resource references and fall back to the
 * array's own value. The flashlight toggle keeps its state in FlashState between calls.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.os.Build;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.util.Xml;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.vectordrawable.graphics.drawable.PathInterpolatorCompat;

import com.zendevel.homebutton.Utils.PowerMenuService;
import com.zendevel.homebutton.service.TouchService;

import java.io.IOException;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class UiUtils {


	/**
	 * Writes only on a change, so an unchanged value does not invalidate the shape. Backgrounds
	 * that are not MaterialShapeDrawable are left alone.
	 */
	public static void setInterpolation(View view, float interpolation) {
		Drawable background = view.getBackground();
		if (background instanceof MaterialShapeDrawable) {
			MaterialShapeDrawable drawable = (MaterialShapeDrawable) background;
			MaterialShapeDrawable.ShapeState shapeState = drawable.shapeState;
			if (shapeState.interpolation != interpolation) {
				shapeState.interpolation = interpolation;
				drawable.invalidateShape();
			}
		}
	}

	/**
	 * Only drawables with an enabled elevation overlay track the parent offset, the summed
	 * translationZ of all ancestors. As with setInterpolation, the shape is invalidated only when
	 * that sum changes.
	 */
	public static void applyParentOffset(View view, MaterialShapeDrawable drawable) {
		ElevationOverlayConfig overlay = drawable.shapeState.elevationOverlay;
		if (overlay != null && overlay.enabled) {
			float accumulatedParentOffset = getAccumulatedParentOffset(view);
			MaterialShapeDrawable.ShapeState shapeState = drawable.shapeState;
			if (shapeState.parentOffset != accumulatedParentOffset) {
				shapeState.parentOffset = accumulatedParentOffset;
				drawable.invalidateShape();
			}
		}
	}

	/**
	 * Type 1 gives a rounded edge treatment; 0 and every other value give a cut-corner treatment.
	 */
	public static EdgeTreatment createEdgeTreatment(int type) {
		if (type != 0) {
			if (type == 1) {
				return new RoundedEdgeTreatment();
			}
			else return new CutCornerTreatment();
		}
		else {
			return new CutCornerTreatment();
		}
	}

	public static void applyInsetsPadding(View view, InsetsCallback listener) {
		// Captures start, top, end and bottom padding as they are at call time, so the values
		// follow layout direction rather than left and right.
		InitialPadding initPadding = new InitialPadding(view.getPaddingStart(), view.getPaddingTop(), view.getPaddingEnd(), view.getPaddingBottom());
		ViewCompat.setOnApplyWindowInsetsListener(view, new InsetsApplier(listener, initPadding));
		// An attached view can request insets now. Otherwise an AttachListener is registered to
		// handle the request once the view attaches.
		if (view.isAttachedToWindow()) {
			// requestApplyInsets exists from API 20 on; older releases use
			// requestFitSystemWindows.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
				view.requestApplyInsets();
			} else {
				view.requestFitSystemWindows();
			}
		} else {
			view.addOnAttachStateChangeListener(new AttachListener());
		}
	}

	/**
	 * The view's class name goes into the exception message when the theme lacks the attribute.
	 */
	public static int resolveViewAttribute(View view, int attrResId) {
		Context context = view.getContext();
		String canonicalName = view.getClass().getCanonicalName();
		return resolveAttributeOrThrow(context, attrResId, canonicalName);
	}

	/**
	 * A resource reference is looked up through AppCompatResources first. The array's own value is
	 * used when there is no reference or that lookup returns null.
	 */
	public static ColorStateList getTintColorStateList(Context context, TypedArrayWrapper a, int index) {
		if (a.typedArray.hasValue(index)) {
			int resourceId = a.typedArray.getResourceId(index, 0);
			if (resourceId != 0) {
				android.content.res.ColorStateList colorStateList = AppCompatResources.getColorStateList(context, resourceId);
				if (colorStateList != null) {
					return colorStateList;
				}
			}
		}

		return a.getColorStateList(index);
	}

	/**
	 * Returns null when no content group can be found for the anchor.
	 */
	public static OverlayHolder createOverlay(View anchor) {
		ViewGroup contentView = findRootContentGroup(anchor);
		return contentView == null ? null : new ContentOverlay(contentView);
	}

	public static boolean isRtl(View view) {
		return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
	}

	/**
	 * Scales alphaColor's alpha by ratio, then composites the result over baseColor. For example,
	 * alpha 200 with ratio 0.5 becomes Math.round(100.0) = 100 before compositing; ratio 0 leaves
	 * baseColor unchanged.
	 */
	public static int blendColorAlpha(int baseColor, int alphaColor, float ratio) {
		int opaqueColor = ColorUtils.setAlphaComponent(alphaColor, Math.round(Color.alpha(alphaColor) * ratio));
		return ColorUtils.compositeColors(opaqueColor, baseColor);
	}

	public static boolean resolveBooleanAttr(Context context, int resId, boolean defaultValue) {
		TypedValue tv = resolveThemeValue(context, resId);
		// Only a boolean-typed value counts; an attribute that resolves to any other type also
		// gives defaultValue.
		return (tv != null && tv.type == TypedValue.TYPE_INT_BOOLEAN) ? (tv.data != 0) : defaultValue;
	}

	public static int resolveAttributeOrThrow(Context context, int resId, String callingView) {
		TypedValue value = resolveThemeValue(context, resId);
		// Throws rather than falling back, so a theme without the attribute fails at once, naming
		// the calling view and the attribute.
		if (value == null) {
			throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", callingView, context.getResources().getResourceName(resId)));
		}
		// data is the raw value word; references are already followed because resolveThemeValue
		// passes resolveRefs true.
		return value.data;
	}

	public static void goToHome(Context context) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		// NEW_TASK lets this start from a service or any other non-Activity context.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Returns true only when it opened the accessibility settings; false means the volume was
	 * adjusted instead. FLAG_SHOW_UI shows the system volume panel.
	 */
	public static boolean toggleVolumeOrSettings(Context context, boolean volumeUp) {
		// Check if the PowerMenuService is already running
		if (UiUtils.isServiceRunning(PowerMenuService.class, context)) {
			AudioManager am = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
			if (volumeUp) {
				am.adjustVolume(AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			} else {
				am.adjustVolume(AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			}

			return false;
		} else {
			// Service not running: send the user to the accessibility settings
			Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);

			return true;
		}
	}




	public static void toggleFlashlight(Context context) {
		try {
			// The flag flips before the camera is touched, and back if the camera refuses. The M+
			// branch writes that flag, while the older branch reads the camera's current flash mode
			// instead.
			FlashState.torchOn = !FlashState.torchOn;
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
				CameraManager mCameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);

				if (mCameraManager != null) {
					// The torch is set on the first camera id the manager lists.
					String mCameraId = mCameraManager.getCameraIdList()[0];
					// setTorchMode receives the already flipped flag, so it requests the opposite
					// of the state before this call.
					mCameraManager.setTorchMode(mCameraId, FlashState.torchOn);
				}
			} else {
				// The camera that turned the torch on is kept open until it turns it off again.
				final Camera camera = FlashState.camera != null ? FlashState.camera : android.hardware.Camera.open();
				final Camera.Parameters parameters = camera.getParameters();
				// The current flash mode decides the direction. OFF turns the torch on and keeps
				// the camera open; any other mode turns it off.
				if (parameters.getFlashMode().equals(Camera.Parameters.FLASH_MODE_OFF)) {
					parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
					camera.setParameters(parameters);
					camera.startPreview();
					FlashState.camera = camera;
				} else {
					parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
					camera.setParameters(parameters);
					camera.stopPreview();
					// A released camera can't be used again, so the stored reference is cleared
					// and the next toggle opens a fresh one.
					camera.release();
					FlashState.camera = null;
				}
			}
		} catch (CameraAccessException e) {
			FlashState.torchOn = !FlashState.torchOn;
			e.printStackTrace();
		}
	}

	public static PorterDuffColorFilter createTintFilter(Drawable drawable, ColorStateList tint, PorterDuff.Mode tintMode) {
		// Uses the tint color for the drawable's current state, or 0 if no state matches. A
		// missing tint or mode gives null instead of a filter.
		return (tint == null || tintMode == null) ? null : new PorterDuffColorFilter(tint.getColorForState(drawable.getState(), 0), tintMode);
	}

	public static boolean isTouchServiceRunning(Context context) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// From Android O, getRunningServices reports only the caller's own services, which still
		// includes this app's TouchService.
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
			if (TouchService.class.getName().equals(service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Always builds an ObjectAnimator that moves the view's RevealInfo to the given center and
	 * radius. From Lollipop on it also runs the platform circular reveal, starting at the view's
	 * current radius, which is why a null RevealInfo throws there. Both animators play together in
	 * one AnimatorSet.
	 */
	public static Animator createRevealAnimator(CircularRevealView revealable, float centerX, float centerY, float endRadius) {
		CircularRevealView.RevealInfo revealInfo = new CircularRevealView.RevealInfo(centerX, centerY, endRadius);
		android.animation.ObjectAnimator animator = ObjectAnimator.ofObject(revealable, CircularRevealView.RevealProperty.PROPERTY, CircularRevealView.RevealEvaluator.EVALUATOR, revealInfo);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			CircularRevealView.RevealInfo revealInfo2 = revealable.getRevealInfo();
			if (revealInfo2 == null) {
				throw new IllegalStateException("Caller must set a non-null RevealInfo before calling this.");
			}
			// The center is truncated to int for the platform reveal. The start radius is read
			// now, before the ObjectAnimator begins changing RevealInfo.
			Animator circularRevealNative = ViewAnimationUtils.createCircularReveal((View) revealable, (int) centerX, (int) centerY, revealInfo2.radius, endRadius);
			android.animation.AnimatorSet set = new android.animation.AnimatorSet();
			set.playTogether(animator, circularRevealNative);
			return set;
		} else {
			return animator;
		}
	}

	/**
	 * Reads until the END_TAG that closes the starting depth, or the end of the document. Every
	 * START_TAG in between replaces the result, so the last tag wins, an unknown tag throws, and
	 * no tags at all return null.
	 */
	public static Interpolator parseInterpolator(Context context, XmlPullParser parser) throws XmlPullParserException, IOException {
		Interpolator interpolator = null;
		int savedDepth = parser.getDepth();
		while (true) {
			int type;
			// && binds tighter than ||, so END_DOCUMENT stops the loop at any depth, while END_TAG
			// stops it only at or above the saved depth.
			if ((type = parser.next()) == XmlPullParser.END_TAG && parser.getDepth() <= savedDepth || type == XmlPullParser.END_DOCUMENT) {
				break;
			}
			if (type != XmlPullParser.START_TAG) {
				continue;
			}
			AttributeSet attrs = Xml.asAttributeSet(parser);
			String name = parser.getName();
			if (name.equals("linearInterpolator")) {
				interpolator = new LinearInterpolator();
			} else if (name.equals("accelerateInterpolator")) {
				interpolator = new AccelerateInterpolator(context, attrs);
			} else if (name.equals("decelerateInterpolator")) {
				interpolator = new DecelerateInterpolator(context, attrs);
			} else if (name.equals("accelerateDecelerateInterpolator")) {
				interpolator = new AccelerateDecelerateInterpolator();
			} else if (name.equals("cycleInterpolator")) {
				interpolator = new CycleInterpolator(context, attrs);
			} else if (name.equals("anticipateInterpolator")) {
				interpolator = new AnticipateInterpolator(context, attrs);
			} else if (name.equals("overshootInterpolator")) {
				interpolator = new OvershootInterpolator(context, attrs);
			} else if (name.equals("anticipateOvershootInterpolator")) {
				interpolator = new AnticipateOvershootInterpolator(context, attrs);
			} else if (name.equals("bounceInterpolator")) {
				interpolator = new BounceInterpolator();
			} else if (name.equals("pathInterpolator")) {
				interpolator = new PathInterpolatorCompat(context, attrs, parser);
			} else {
				throw new RuntimeException("Unknown interpolator name: " + parser.getName());
			}
		}
		return interpolator;
	}

	public static float distance(float x1, float y1, float x2, float y2) {
		// Euclidean distance via hypot; for example (0,0) to (3,4) gives 5.
		return (float) Math.hypot(x2 - x1, y2 - y1);
	}

	/**
	 * Returns the largest distance from {@code originX, originY} to any of the four
	 * corners of the given rectangle, i.e. the radius a circle centered on the origin
	 * needs in order to cover the entire rectangle.
	 */
	public static float maxCornerDistance(float originX, float originY, float left, float top, float right, float bottom) {
		float topLeft = distance(originX, originY, left, top);
		float topRight = distance(originX, originY, right, top);
		float bottomRight = distance(originX, originY, right, bottom);
		float bottomLeft = distance(originX, originY, left, bottom);
		// Ties fall through to later corners, which gives the same radius. For example, origin
		// (0,0) with rectangle 0,0,10,20 gives 0, 10, about 22.36 and 20, so bottomRight wins.
		return (topLeft > topRight && topLeft > bottomRight && topLeft > bottomLeft) ? topLeft : (topRight > bottomRight && topRight > bottomLeft) ? topRight : bottomRight > bottomLeft ? bottomRight : bottomLeft;
	}

	public static float dpToPx(Context context, int dp) {
		// Multiplies by the display density; for example 8 dp at density 2.0 gives 16.0 px.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
	}

	public static int resolveIntAttr(Context context, int resId, int defaultValue) {
		TypedValue tv = resolveThemeValue(context, resId);
		// Unlike resolveBooleanAttr, the type is not checked: any resolved value's data word is
		// returned.
		return tv != null ? tv.data : defaultValue;
	}

	/**
	 * Same lookup order as getTintColorStateList, but working on a plain TypedArray.
	 */
	public static android.content.res.ColorStateList getColorStateListFromArray(Context context, TypedArray a, int index) {
		if (a.hasValue(index)) {
			int resourceId = a.getResourceId(index, 0);
			if (resourceId != 0) {
				android.content.res.ColorStateList colorStateList = AppCompatResources.getColorStateList(context, resourceId);
				if (colorStateList != null) {
					return colorStateList;
				}
			}
		}

		return a.getColorStateList(index);
	}

	/**
	 * Prefers the android.R.id.content group under the view's root. Failing that, it returns the
	 * root itself when it is a ViewGroup other than the view. A null view, or neither case
	 * matching, gives null.
	 */
	public static ViewGroup findRootContentGroup(View view) {
		if (view == null) {
			return null;
		}

		View rootView = view.getRootView();
		ViewGroup contentView = rootView.findViewById(android.R.id.content);

		if (contentView != null) {
			return contentView;
		}

		if (rootView != view && rootView instanceof ViewGroup) {
			return (ViewGroup) rootView;
		}

		return null;
	}


	/**
	 * Same order for drawables: AppCompatResources for a resource reference first, then the
	 * array's own drawable.
	 */
	public static Drawable getDrawableFromArray(Context context, TypedArray a, int index) {
		if (a.hasValue(index)) {
			int resourceId = a.getResourceId(index, 0);
			if (resourceId != 0) {
				Drawable drawable = AppCompatResources.getDrawable(context, resourceId);
				if (drawable != null) {
					return drawable;
				}
			}
		}
		return a.getDrawable(index);
	}

	public static float getAccumulatedParentOffset(View view) {
		float translationZ = 0.0F;

		// Climbs while the parent is a View, so it stops at the view root, whose parent is not a
		// View. The view's own translationZ is not counted.
		for (ViewParent item = view.getParent(); item instanceof View; item = item.getParent()) {
			translationZ += ViewCompat.getTranslationZ((View) item);
		}

		return translationZ;
	}

	/**
	 * Returns null when the attribute is absent or holds no resource reference, that is when its
	 * resource id is 0.
	 */
	public static ShapeAppearance getShapeAppearanceFromArray(Context context, TypedArray array, int index) {
		if (array.hasValue(index)) {
			int resId = array.getResourceId(index, 0);

			if (resId != 0) {
				return new ShapeAppearance(context, resId);
			}
		}
		return null;
	}

	public static Typeface loadTypeface(String assetPath, Context context) {
		// Each call creates a new Typeface from the asset; nothing is cached here.
		return Typeface.createFromAsset(context.getAssets(), assetPath);
	}




	/**
	 * Compares fully qualified class names, so a service with the same simple name in another
	 * package does not match.
	 */
	public static boolean isServiceRunning(Class<?> serviceClass, Context context) {
		android.app.ActivityManager manager = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for (android.app.ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
			if (serviceClass.getName().equals(service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}

	public static float lerp(float value1, float value2, float alpha) {
		// For example lerp(10, 20, 0.25) = 0.25*20 + 0.75*10 = 12.5. alpha is not clamped, so
		// values outside 0 to 1 extrapolate.
		return (alpha * value2) + ((1.0F - alpha) * value1);
	}

	public static Interpolator loadInterpolatorCompat(Context context, int resId) {
		// From Lollipop on, the platform loader handles every resource. Before that, the three
		// Material interpolators are built from AndroidX classes and any other resource is parsed
		// by parseInterpolator.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			return AnimationUtils.loadInterpolator(context, resId);
		}
		XmlResourceParser parser = null;
		try {
			if (resId == android.R.interpolator.fast_out_linear_in) {
				return new FastOutLinearInInterpolator();
			}
			if (resId == android.R.interpolator.fast_out_slow_in) {
				return new FastOutSlowInInterpolator();
			}
			if (resId == android.R.interpolator.linear_out_slow_in) {
				return new LinearOutSlowInInterpolator();
			}
			parser = context.getResources().getAnimation(resId);
			return parseInterpolator(context, parser);
		} catch (XmlPullParserException e) {
			// Both parse failures become a NotFoundException that carries the id in hex and keeps
			// the original exception as its cause.
			Resources.NotFoundException rnf = new Resources.NotFoundException("Can't load animation resource ID #0x" + Integer.toHexString(resId));
			rnf.initCause(e);
			throw rnf;
		}catch (IOException e) {
			Resources.NotFoundException rnf = new Resources.NotFoundException("Can't load animation resource ID #0x" + Integer.toHexString(resId));
			rnf.initCause(e);
			throw rnf;
		} finally {
			// Runs on every path, including the early returns, so a parser that was opened is
			// always closed.
			if (parser != null) {
				parser.close();
			}
		}
	}

	public static android.graphics.PorterDuff.Mode parseTintMode(int value, android.graphics.PorterDuff.Mode defaultMode) {
		// Maps integer tint-mode attribute values to PorterDuff modes; for example 5 gives SRC_IN.
		// Any unlisted value, such as 0, returns defaultMode.
		switch (value) {
			case 3:
				return android.graphics.PorterDuff.Mode.SRC_OVER;
			case 5:
				return android.graphics.PorterDuff.Mode.SRC_IN;
			case 9:
				return android.graphics.PorterDuff.Mode.SRC_ATOP;
			case 14:
				return android.graphics.PorterDuff.Mode.MULTIPLY;
			case 15:
				return android.graphics.PorterDuff.Mode.SCREEN;
			case 16:
				return android.graphics.PorterDuff.Mode.ADD;
			default:
				return defaultMode;
		}
	}

	public static void playTogetherWithDelay(final android.animation.AnimatorSet set, List<Animator> animators) {
		long totalDuration = 0;
		for (int k = 0, count = animators.size(); k < count; k++) {
			Animator animator = animators.get(k);
			// The longest start delay plus duration wins; for example 100 + 300 and 0 + 350 give
			// 400.
			totalDuration = Math.max(totalDuration, animator.getStartDelay() + animator.getDuration());
		}
		// The no-op animator lasts that longest span, so the set runs at least as long as any
		// member.
		Animator dummy = ValueAnimator.ofInt(0, 0);
		dummy.setDuration(totalDuration);
		// The dummy is inserted into the caller's list at index 0, so the list must be mutable and
		// comes back one element longer.
		animators.add(0, dummy);
		set.playTogether(animators);
	}

	public static TypedValue resolveThemeValue(Context context, int resId) {
		TypedValue typedValue = new TypedValue();
		// resolveRefs true follows references to the final value. A false result becomes null,
		// which callers treat as the attribute not being set.
		boolean resolved = context.getTheme().resolveAttribute(resId, typedValue, true);
		if (!resolved) {
			return null;
		}
		return typedValue;
	}
}
