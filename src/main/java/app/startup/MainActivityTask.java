/*
 * Bundles several small jobs for MainActivity into one Runnable, with taskId choosing the job when
 * it runs. The jobs are: re-laying out the search bar, moving focus to the live, movies or series
 * navigation button, switching to the express_hub fragment, recreating the activity, or starting
 * the top-bar notice marquee. Each job reads the activity's viewBinding at run time, so a posted
 * task sees whatever binding exists when it finally executes. Jobs that switch fragments or
 * recreate the activity first check isFinishing, so they do nothing once the activity is closing.
 */
package app.startup;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.cydetec.app.activities.MainActivity;
import com.cydetec.app.databinding.ActivityMainBinding;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final /* synthetic */ class MainActivityTask implements Runnable {
    /**
     * 0 re-lays out the search bar, 1 to 3 focus a navigation button, 4 opens express_hub and 5
     * recreates. Any other value runs the notice marquee job.
     */
    public final /* synthetic */ int taskId;
    public final /* synthetic */ MainActivity activity;

    public /* synthetic */ MainActivityTask(MainActivity mainActivity, int i) {
        this.taskId = i;
        this.activity = mainActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MainActivity mainActivity = this.activity;
        switch (this.taskId) {
            case 0:
                List list = MainActivity.sectionTags;
                mainActivity.relayoutSearchBar();
                return;
            case 1:
                ActivityMainBinding activityMainBinding = mainActivity.viewBinding;
                // A missing binding throws UninitializedPropertyAccessException naming the binding
                // property; cases 1 to 3 all follow this rule.
                if (activityMainBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // isShown is true only when the button and all its ancestors are visible and
                // attached, so focus never moves to a hidden button. Otherwise the task quietly
                // does nothing.
                if (activityMainBinding.btnNavLive.isShown()) {
                    ActivityMainBinding activityMainBinding2 = mainActivity.viewBinding;
                    if (activityMainBinding2 != null) {
                        activityMainBinding2.btnNavLive.requestFocus();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return;
            case 2:
                ActivityMainBinding activityMainBinding3 = mainActivity.viewBinding;
                if (activityMainBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                if (activityMainBinding3.btnNavMovies.isShown()) {
                    ActivityMainBinding activityMainBinding4 = mainActivity.viewBinding;
                    if (activityMainBinding4 != null) {
                        activityMainBinding4.btnNavMovies.requestFocus();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return;
            case 3:
                ActivityMainBinding activityMainBinding5 = mainActivity.viewBinding;
                if (activityMainBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                if (activityMainBinding5.btnNavSeries.isShown()) {
                    ActivityMainBinding activityMainBinding6 = mainActivity.viewBinding;
                    if (activityMainBinding6 != null) {
                        activityMainBinding6.btnNavSeries.requestFocus();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return;
            case 4:
                List list2 = MainActivity.sectionTags;
                if (mainActivity.isFinishing()) {
                    return;
                }
                // Skipped while finishing, so no fragment switch is started on an activity that is
                // going away.
                mainActivity.switchFragment("express_hub", new ReflectionLookup(2));
                return;
            case 5:
                List list3 = MainActivity.sectionTags;
                if (mainActivity.isFinishing()) {
                    return;
                }
                mainActivity.recreate();
                return;
            default:
                // pendingNoticeHider is cleared before any early return, so it is null after every
                // run of this branch.
                mainActivity.pendingNoticeHider = null;
                if (mainActivity.isFinishing()) {
                    return;
                }
                ActivityMainBinding activityMainBinding7 = mainActivity.viewBinding;
                // Unlike the focus cases, a missing binding here just ends the job without
                // throwing.
                if (activityMainBinding7 != null) {
                    TextView textView = activityMainBinding7.txtExpressTopBarNotice;
                    Intrinsics.checkNotNullExpressionValue(textView, "txtExpressTopBarNotice");
                    ActivityMainBinding activityMainBinding8 = mainActivity.viewBinding;
                    if (activityMainBinding8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View view = activityMainBinding8.expressTopBarNoticeSlot;
                    Intrinsics.checkNotNullExpressionValue(view, "expressTopBarNoticeSlot");
                    // Visibility 0 is View.VISIBLE. The marquee starts only when the notice is
                    // visible, has non-blank text and its slot has been laid out with a positive
                    // width.
                    if (textView.getVisibility() == 0) {
                        CharSequence text = textView.getText();
                        if (text != null && !StringsKt.isBlank(text) && view.getWidth() > 0) {
                            ActivityMainBinding activityMainBinding9 = mainActivity.viewBinding;
                            if (activityMainBinding9 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            TextView textView2 = activityMainBinding9.txtExpressTopBarNotice;
                            Intrinsics.checkNotNullExpressionValue(textView2, "txtExpressTopBarNotice");
                            ActivityMainBinding activityMainBinding10 = mainActivity.viewBinding;
                            if (activityMainBinding10 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            View view2 = activityMainBinding10.expressTopBarNoticeSlot;
                            Intrinsics.checkNotNullExpressionValue(view2, "expressTopBarNoticeSlot");
                            CharSequence text2 = textView2.getText();
                            if (text2 != null) {
                                String string = text2.toString();
                                // Text and slot width are checked again on the freshly read views
                                // before any animation state is touched.
                                if (string == null || StringsKt.isBlank(string) || view2.getWidth() <= 0) {
                                    return;
                                }
                                Animator animator = mainActivity.noticeAnimator;
                                // Any earlier marquee is cancelled first, so two animators never
                                // drive translationX at once.
                                if (animator != null) {
                                    animator.cancel();
                                }
                                textView2.setSingleLine(true);
                                // Single line with no ellipsis, so the whole text is drawn in one
                                // row that can slide across the slot.
                                textView2.setEllipsize(null);
                                textView2.setSelected(true);
                                // Translation is reset before the new width is measured and
                                // applied, so layout starts from the untranslated position.
                                textView2.setTranslationX(0.0f);
                                // The needed width is both compound paddings, plus 24 dp of
                                // spacing, plus the text width rounded up. With density 2,
                                // paddings of 10 px each and text measuring 300.4 px, this is 20 +
                                // 48 + 301 = 369 px.
                                int compoundPaddingLeft = textView2.getCompoundPaddingLeft() + textView2.getCompoundPaddingRight() + ((int) (24 * mainActivity.getResources().getDisplayMetrics().density)) + ((int) Math.ceil(textView2.getPaint().measureText(string)));
                                int width = view2.getWidth();
                                // The text view is never narrower than the slot: with a 500 px
                                // slot, the 369 px above becomes 500.
                                if (compoundPaddingLeft < width) {
                                    compoundPaddingLeft = width;
                                }
                                ViewGroup.LayoutParams layoutParams = textView2.getLayoutParams();
                                layoutParams.width = compoundPaddingLeft;
                                textView2.setLayoutParams(layoutParams);
                                textView2.requestLayout();
                                float width2 = view2.getWidth();
                                float f = -compoundPaddingLeft;
                                // The duration is the travel distance at 80 px per second. Going
                                // from 500 to -500 is 1000 px, which gives 12.5 s or 12500 ms.
                                // Short trips are raised to at least 7000 ms.
                                long j = (long) (((width2 - f) / 80.0f) * 1000);
                                if (j < 7000) {
                                    j = 7000;
                                }
                                // Starting at the slot width puts the text just past the right
                                // edge; ending at minus its own width carries it fully off the
                                // left.
                                textView2.setTranslationX(width2);
                                ObjectAnimator ofFloat = ObjectAnimator.ofFloat(textView2, View.TRANSLATION_X, width2, f);
                                ofFloat.setInterpolator(new LinearInterpolator());
                                // Linear motion, repeating forever (-1 is ValueAnimator.INFINITE)
                                // and restarting from the right on each cycle (repeat mode 1 is
                                // RESTART), gives a steady ticker.
                                ofFloat.setRepeatCount(-1);
                                ofFloat.setRepeatMode(1);
                                ofFloat.setDuration(j);
                                ofFloat.start();
                                // Stored so that a later run of this job cancels it before
                                // starting a new one.
                                mainActivity.noticeAnimator = ofFloat;
                                view2.invalidate();
                            }
                            return;
                        }
                    }
                    // Reached when the notice is hidden, blank, or its slot has no width yet. Only
                    // the last case, a visible notice with text, goes back to
                    // scheduleNoticeMarquee.
                    if (textView.getVisibility() == 0) {
                        CharSequence text3 = textView.getText();
                        if (text3 != null && !StringsKt.isBlank(text3)) {
                            mainActivity.scheduleNoticeMarquee();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
