package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.ui.callback.CheckedListener;

/**
 * A dialog fragment with a top bar (title, subtitle, navigation button and toolbar menu) above a
 * frame holding custom content.
 */
public class SupportDialogFragment extends DialogFragment {

    public static final int defaultFlags = 0;

    /**
     * 1.f means opaque, while 0.f means transparent
     */
    public float dimAmount = 0.75f;

    public CheckedListener dismissListener;
    public TopBarHolder topBar;

    public String title;
    /**
     * -1 makes onCreateView resolve the color from the theme and store the result here.
     */
    public int titleColor = -1;
    /**
     * -1 means no resource. Otherwise onCreateView replaces title with this string.
     */
    public int titleResId = -1;

    public String subtitle;
    public int subtitleColor = -1;
    public int subtitleResId = -1;

    public FrameLayout contentFrame; // A container to hold the custom content
    public View contentView;

    public int menuResId = -1; // A default menu for the dialog. If -1, no menu will be inflated
    public int navIconResId = R.drawable.support_dialog_ic_close;

    public int contentWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    /**
     * Together with contentWidth, the frame size is applied only when either value is positive.
     */
    public int contentHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    public boolean fullScreen = false;
    public boolean topBarVisible = true;
    public boolean shadowEnabled = false;
    public boolean navVisible = false;
    public View.OnClickListener navClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Done here because window features must be requested before any content is added to the
        // window.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        // Window settings, dimAmount included, are applied only here. A dimAmount changed after
        // the dialog is created does not reach that dialog.
        if (window != null) {
            // Transparent window background
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // Set the layout to (match_parent, match_parent)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Set dim amount
            window.setDimAmount(dimAmount);
        }

        // Forward key events to the host activity.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returns false when S() is false and for actions other than down and up.
                // Returning false lets the dialog's own key handling, such as back, still run.
                if (isAdded()) {
                    switch (event.getAction()) {
                        case KeyEvent.ACTION_DOWN:
                            return getActivity().onKeyDown(keyCode, event);
                        case KeyEvent.ACTION_UP:
                            return getActivity().onKeyUp(keyCode, event);
                    }
                }
                return false;
            }
        });
        return dialog;
    }

    /**
     * Set whether the dialog fills the full screen. When set before the dialog starts, the nav
     * button is shown with a back icon.
     */
    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        if (isAdded()) {
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }

    /**
     * Set some menu options for the dialog. A non-positive ID clears the menu.
     */
    public void setMenuResId(int resId) {
        menuResId = resId;
        if (isAdded()) {
            if (topBar != null) {
                if (menuResId > 0) {
                    topBar.toolbar.getMenu().clear();
                    topBar.toolbar.inflateMenu(menuResId);
                } else {
                    topBar.toolbar.getMenu().clear();
                }
            }
        }
    }

    public void setNavClickListener(View.OnClickListener navClickListener) {
        this.navClickListener = navClickListener;
        if (isAdded()) {
            topBar.navButton.setOnClickListener(navClickListener);
        }
    }

    /**
     * Set navigation icon resource ID when nav is visible.
     */
    public void setNavIconResId(int navIconResId) {
        this.navIconResId = navIconResId;
        if (isAdded()) {
            topBar.navButton.setImageResource(this.navIconResId);
        }
    }

    public void setNavVisible(boolean navVisible) {
        this.navVisible = navVisible;
        if (isAdded()) {
            topBar.navButton.setVisibility(navVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Set the title of the dialog.
     */
    public void setTitleResId(int resId) {
        this.titleResId = resId;
        if (isAdded()) {
            // resId must name a string resource; getString throws Resources.NotFoundException for
            // an unknown id.
            setTitle2(getString(titleResId));
        }
    }

    /**
     * Constructs the dialog content. This defines what the dialog looks like.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflate the view
        View view = inflater.inflate(R.layout.support_dialog_base, container, false);
        Context context = view.getContext();
        topBar = new TopBarHolder(view.findViewById(ViewIds.topbar));
        contentFrame = (FrameLayout) view.findViewById(ViewIds.content);
        // MATCH_PARENT is -1 and WRAP_CONTENT is -2, so the defaults skip this block and the frame
        // keeps its layout-file size. For example, contentWidth 600 with the default height gives
        // LinearLayout.LayoutParams(600, -2).
        if (contentWidth > 0 || contentHeight > 0) {
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(contentWidth, contentHeight);
            contentFrame.setLayoutParams(p);
        }

        // These calls pass the stored fields back through the setters, so values assigned before
        // the view existed take effect here.
        setTopBarVisible(topBarVisible);
        setNavVisible(navVisible);
        setNavIconResId(navIconResId);
        setNavClickListener(navClickListener);

        // Only -1 skips this call. Other non-positive values still reach setMenuResId and clear
        // the menu.
        if (menuResId != -1) {
            this.setMenuResId(menuResId);
        }

        topBar.toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return false;
            }
        });

        // A title resource, when set, overrides any title string assigned directly.
        if (titleResId != -1) {
            title = getString(titleResId);
        }
        if (title != null) {
            setTitle2(title);
        }

        // The text color is set after this call, so titleColor is the last color applied to the
        // title view.
        int textStylePri = R.style.XDialog_TitleText;
        androidx.core.widget.TextViewCompat.setTextAppearance(topBar.titleView, textStylePri);
        if (titleColor == -1) {
            // Resolve colorPrimary from the theme, falling back to the default text color
            TypedValue resolvedAttribute = new TypedValue();
            // resourceId is 0 when the attribute is missing and also when the theme gives a
            // literal color instead of a resource reference. Both cases take the fallback color.
            context.getTheme().resolveAttribute(R.attr.colorPrimary, resolvedAttribute, true);
            int resId = resolvedAttribute.resourceId;
            if (resId != 0) {
                titleColor = ContextCompat.getColor(context, resId);
            } else {
                titleColor = ContextCompat.getColor(context, R.color.supportDialogTextColor);
            }
        }
        topBar.titleView.setTextColor(titleColor);

        if (subtitleResId != -1) {
            subtitle = getString(subtitleResId);
        }
        // When subtitle stays null this block is skipped, and the subtitle view keeps the
        // visibility from the layout.
        if (subtitle != null) {
            if (isAdded()) {
                if (topBar != null) {
                    if (this.subtitle != null) {
                        topBar.subtitleView.setText(this.subtitle);
                        topBar.subtitleView.setVisibility(View.VISIBLE);
                    } else {
                        topBar.subtitleView.setVisibility(View.GONE);
                    }
                }
            }
        }
        if (subtitleColor == -1) {
            // Resolve subtitleTextColor from the theme, falling back to the default subtitle color
            TypedValue resolvedAttribute = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.subtitleTextColor, resolvedAttribute, true);
            int resId = resolvedAttribute.resourceId;
            if (resId != 0) {
                subtitleColor = ContextCompat.getColor(context, resId);
            } else {
                subtitleColor = ContextCompat.getColor(context, R.color.supportDialogSubTextColor);
            }
        }
        topBar.subtitleView.setTextColor(subtitleColor);

        setShadowEnabled(shadowEnabled);

        // contentView replaces whatever the frame held before. It must not already have a parent,
        // or addView throws IllegalStateException.
        if (contentView != null) {
            if (isAdded()) {
                if (contentFrame != null) {
                    contentFrame.removeAllViews();
                    contentFrame.addView(contentView);
                }
            }
        }

        return view;
    }

    /** Whether a touch outside the content closes the dialog. */
    public void setCancelableOutside(boolean cancelable) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(cancelable);
        }
    }

    public void setTitle2(String title) {
        this.title = title;
        if (isAdded()) {
            if (topBar != null) {
                topBar.titleView.setText(this.title);
            }
        }
    }

    /**
     * Enables or disables the shadow at the edge of this dialog box.
     */
    public void setShadowEnabled(boolean enabled) {
        shadowEnabled = enabled;
        if (isAdded()) {
            if (contentFrame != null) {
                if (enabled) {
                    contentFrame.setForeground(ResourcesCompat.getDrawable(contentFrame.getResources(), R.drawable.shape_shadow, null));
                    contentFrame.setForegroundGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL);
                } else {
                    contentFrame.setForeground(null);
                    contentFrame.setForegroundGravity(Gravity.NO_GRAVITY);
                }
            }
        }
    }

    /**
     * Disables or enables the top bar at the edge of this dialog box.
     */
    public void setTopBarVisible(boolean enabled) {
        topBarVisible = enabled;
        if (isAdded()) {
            if (topBar != null) {
                int visibility = enabled ? View.VISIBLE : View.GONE;
                topBar.root.setVisibility(visibility);
            }
        }
    }

    public void showDialog(FragmentManager fragmentManager) {
        try {
            // show commits a fragment transaction, which throws IllegalStateException after the
            // host has saved its state. That case is swallowed, so the dialog is then not shown
            // and the caller gets no signal.
            super.show(fragmentManager, "DIALOG");
        } catch (IllegalStateException e) {
            // The dialog could not be shown; ignored
        }
    }

    /**
     * Dismisses the dialog, allowing state loss or not; fromOnDismiss tells that the dialog is
     * already going away.
     */
    public void dismissDialog(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // onDismiss follows a cancel and notifies dismissListener.
        super.onCancel(dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null)
            dismissListener.onChecked();
    }

    @Override
    public void onResume() {
        super.onResume();
        // These setters overwrite the stored navVisible and navIconResId. In full-screen mode the
        // nav button always ends up visible with the back icon, whatever was set before.
        if (fullScreen) {
            setFullScreen(fullScreen);
            setNavVisible(true);
            setNavIconResId(R.drawable.support_dialog_ic_back);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs only when a positive content size was applied and the frame holds exactly one
        // child. The child is then stretched to the sized frame. For example, with contentWidth
        // 600 the child fills the 600-pixel-wide frame. With zero or several children, nothing is
        // changed.
        if ((contentWidth > 0 || contentHeight > 0)
                && contentFrame.getChildCount() == 1) {
            View child = contentFrame.getChildAt(0);
            ViewGroup.LayoutParams p = child.getLayoutParams();
            p.width = ViewGroup.LayoutParams.MATCH_PARENT;
            p.height = ViewGroup.LayoutParams.MATCH_PARENT;
            child.setLayoutParams(p);
        }
    }
}
