/*
 * Bottom sheet that shows an obstacle-recognition task's error code as a message and lets the user
 * close it or delete the task. initFooter turns the task status's error code into a localized
 * message and writes it into the error text view, filling format strings with the code and a
 * matching C-prefixed code. initBody wires the close and delete buttons to DialogClickListener
 * instances that carry an action index and the dialog. Views are looked up through findCachedView,
 * whose cache in viewCache is emptied when the view is destroyed. The public fieldGuid and
 * taskStatus fields are read both when rendering and when deleting.
 */
package app.mapping.bounds;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import app.common.ResUtils;
import app.resource.LayoutRes;
import app.resource.ResourceIds;
import app.resource.StringResources;
import app.ui.fragment2.BaseBottomSheetFragment;

import com.ralranix.agri.common.executor.SingleTask;
import com.ralranix.agri.mapping.mapping.model.AIObstacleTaskStatus;
import com.ralranix.agri.mapping.ui.dialog.DeleteRecognitionTaskAction;
import com.ralranix.agri.mapping.ui.dialog.DeleteRecognitionTaskSuccess;
import com.ralranix.agri.mapping.ui.dialog.DeleteRecognitionTaskFailure;

import java.util.Arrays;
import java.util.HashMap;

import app.task.LambdaSingleTask;
import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class RecognitionObstacleTaskErrorStateDialog extends BaseBottomSheetFragment {
    public static final int initialCode = 0;
    /**
     * Maps view ids to found views for findCachedView; it is created on the first lookup, so it
     * can still be null before then.
     */
    public HashMap viewCache;
    /**
     * Field GUID whose entry in the ai_obstacle_history preferences is removed when the task is
     * deleted.
     */
    public String fieldGuid = "";
    /**
     * Supplies the error code to show and is reset on delete; while it is null, initFooter leaves
     * the text untouched and delete skips the reset.
     */
    public AIObstacleTaskStatus taskStatus;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the cached views so that lookups after the view is recreated reach the new
        // hierarchy instead of returning views from the destroyed one.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
    @Override
    public int getLayoutId() {
        return LayoutRes.mapping_dialog_recognition_obstacle_task_error_state;
    }

    @Override
    public void initFooter(LayoutInflater layoutInflater, View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        Intrinsics.checkNotNullParameter(view, "container");

        // Nothing is rendered without a task status, so the text view keeps whatever text the
        // layout gives it.
        AIObstacleTaskStatus aIObstacleTaskStatus = this.taskStatus;
        if (aIObstacleTaskStatus != null) {
            // The result is cast to TextView and checked for null, so a missing root view or id
            // throws here.
            TextView textView = (TextView) findCachedView(ResourceIds.mapping_tv_recognition_obstacle_task_error);
            Intrinsics.checkNotNullExpressionValue(textView, "mapping_tv_recognition_obstacle_task_error");
            String errorCode = aIObstacleTaskStatus.getErrorCode();
            // Stays null unless a listed code matches exactly, and a null value selects the
            // generic-message fallback below.
            String string = null;
            if (errorCode != null) {
                // Dispatches on the code's hash first, and each case then compares with equals. A
                // different string that shares a hash leaves the switch with string still null and
                // gets the generic message.
                switch (errorCode.hashCode()) {
                    case 1931735323:
                        if (errorCode.equals("x002011001")) {
                            int i = StringResources.mapping_ai_obstacle_error2;
                            // Codes x002011001 to x002011007 share mapping_ai_obstacle_error2 and
                            // pass two arguments: the raw code first, then the C-code whose last
                            // digit matches the code's last digit.
                            Object[] strArr = {errorCode, "C10001"};
                            Intrinsics.checkNotNullParameter(strArr, "formatArgs");
                            try {
                                Resources resources = ResUtils.resources;
                                // ResUtils.resources must be set beforehand. If it is not, the
                                // uninitialized-property exception thrown here is a
                                // RuntimeException caught below, so the view shows "[String
                                // Error]" instead of crashing.
                                if (resources == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("resources");
                                    // Not reached, since the call above always throws.
                                    throw null;
                                }
                                // Arrays.copyOf with the array's own length hands both values to
                                // getString(int, Object...) as its format arguments.
                                String string2 = resources.getString(i, Arrays.copyOf(strArr, 2));
                                Intrinsics.checkNotNullExpressionValue(string2, "resources.getString(resId, *formatArgs)");
                                string = string2;
                                // A break inside the try leaves the switch with string already
                                // set, so the fallback below is skipped.
                                break;
                            } catch (Exception e) {
                                e.printStackTrace();
                                string = "[String Error]";
                                break;
                            }
                        }
                        // Reached when the hash matched but equals did not; string stays null.
                        break;
                    case 1931735324:
                        if (errorCode.equals("x002011002")) {
                            int i2 = StringResources.mapping_ai_obstacle_error2;
                            Object[] strArr2 = {errorCode, "C10002"};
                            Intrinsics.checkNotNullParameter(strArr2, "formatArgs");
                            try {
                                Resources resources2 = ResUtils.resources;
                                if (resources2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("resources");
                                    throw null;
                                }
                                String string3 = resources2.getString(i2, Arrays.copyOf(strArr2, 2));
                                Intrinsics.checkNotNullExpressionValue(string3, "resources.getString(resId, *formatArgs)");
                                string = string3;
                                break;
                            } catch (Exception e2) {
                                e2.printStackTrace();
                                string = "[String Error]";
                                break;
                            }
                        }
                        break;
                    case 1931735325:
                        // Example: the code "x002011003" reaches this branch and formats
                        // mapping_ai_obstacle_error2 with the arguments ("x002011003", "C10003").
                        if (errorCode.equals("x002011003")) {
                            int i3 = StringResources.mapping_ai_obstacle_error2;
                            Object[] strArr3 = {errorCode, "C10003"};
                            Intrinsics.checkNotNullParameter(strArr3, "formatArgs");
                            try {
                                Resources resources3 = ResUtils.resources;
                                if (resources3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("resources");
                                    throw null;
                                }
                                String string4 = resources3.getString(i3, Arrays.copyOf(strArr3, 2));
                                Intrinsics.checkNotNullExpressionValue(string4, "resources.getString(resId, *formatArgs)");
                                string = string4;
                                break;
                            } catch (Exception e3) {
                                e3.printStackTrace();
                                string = "[String Error]";
                                break;
                            }
                        }
                        break;
                    case 1931735326:
                        if (errorCode.equals("x002011004")) {
                            int i4 = StringResources.mapping_ai_obstacle_error2;
                            Object[] strArr4 = {errorCode, "C10004"};
                            Intrinsics.checkNotNullParameter(strArr4, "formatArgs");
                            try {
                                Resources resources4 = ResUtils.resources;
                                if (resources4 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("resources");
                                    throw null;
                                }
                                String string5 = resources4.getString(i4, Arrays.copyOf(strArr4, 2));
                                Intrinsics.checkNotNullExpressionValue(string5, "resources.getString(resId, *formatArgs)");
                                string = string5;
                                break;
                            } catch (Exception e4) {
                                e4.printStackTrace();
                                string = "[String Error]";
                                break;
                            }
                        }
                        break;
                    case 1931735327:
                        if (errorCode.equals("x002011005")) {
                            int i5 = StringResources.mapping_ai_obstacle_error2;
                            Object[] strArr5 = {errorCode, "C10005"};
                            Intrinsics.checkNotNullParameter(strArr5, "formatArgs");
                            try {
                                Resources resources5 = ResUtils.resources;
                                if (resources5 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("resources");
                                    throw null;
                                }
                                String string6 = resources5.getString(i5, Arrays.copyOf(strArr5, 2));
                                Intrinsics.checkNotNullExpressionValue(string6, "resources.getString(resId, *formatArgs)");
                                string = string6;
                                break;
                            } catch (Exception e5) {
                                e5.printStackTrace();
                                string = "[String Error]";
                                break;
                            }
                        }
                        break;
                    case 1931735328:
                        if (errorCode.equals("x002011006")) {
                            int i6 = StringResources.mapping_ai_obstacle_error2;
                            Object[] strArr6 = {errorCode, "C10006"};
                            Intrinsics.checkNotNullParameter(strArr6, "formatArgs");
                            try {
                                Resources resources6 = ResUtils.resources;
                                if (resources6 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("resources");
                                    throw null;
                                }
                                String string7 = resources6.getString(i6, Arrays.copyOf(strArr6, 2));
                                Intrinsics.checkNotNullExpressionValue(string7, "resources.getString(resId, *formatArgs)");
                                string = string7;
                                break;
                            } catch (Exception e6) {
                                e6.printStackTrace();
                                string = "[String Error]";
                                break;
                            }
                        }
                        break;
                    case 1931735329:
                        if (errorCode.equals("x002011007")) {
                            int i7 = StringResources.mapping_ai_obstacle_error2;
                            Object[] strArr7 = {errorCode, "C10007"};
                            Intrinsics.checkNotNullParameter(strArr7, "formatArgs");
                            try {
                                Resources resources7 = ResUtils.resources;
                                if (resources7 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("resources");
                                    throw null;
                                }
                                String string8 = resources7.getString(i7, Arrays.copyOf(strArr7, 2));
                                Intrinsics.checkNotNullExpressionValue(string8, "resources.getString(resId, *formatArgs)");
                                string = string8;
                                break;
                            } catch (Exception e7) {
                                e7.printStackTrace();
                                string = "[String Error]";
                                break;
                            }
                        }
                        break;
                    // The x002012 codes use their own templates: 001 maps to
                    // mapping_ai_obstacle_error3 and 002 to mapping_ai_obstacle_error4. Each takes
                    // a single C-code argument, and the raw error code is not passed.
                    case 1931765114:
                        if (errorCode.equals("x002012001")) {
                            int i8 = StringResources.mapping_ai_obstacle_error3;
                            Object[] strArr8 = {"C10008"};
                            Intrinsics.checkNotNullParameter(strArr8, "formatArgs");
                            try {
                                Resources resources8 = ResUtils.resources;
                                if (resources8 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("resources");
                                    throw null;
                                }
                                String string9 = resources8.getString(i8, Arrays.copyOf(strArr8, 1));
                                Intrinsics.checkNotNullExpressionValue(string9, "resources.getString(resId, *formatArgs)");
                                string = string9;
                                break;
                            } catch (Exception e8) {
                                e8.printStackTrace();
                                string = "[String Error]";
                                break;
                            }
                        }
                        break;
                    case 1931765115:
                        if (errorCode.equals("x002012002")) {
                            int i9 = StringResources.mapping_ai_obstacle_error4;
                            Object[] strArr9 = {"C10009"};
                            Intrinsics.checkNotNullParameter(strArr9, "formatArgs");
                            try {
                                Resources resources9 = ResUtils.resources;
                                if (resources9 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("resources");
                                    throw null;
                                }
                                String string10 = resources9.getString(i9, Arrays.copyOf(strArr9, 1));
                                Intrinsics.checkNotNullExpressionValue(string10, "resources.getString(resId, *formatArgs)");
                                string = string10;
                                break;
                            } catch (Exception e9) {
                                e9.printStackTrace();
                                string = "[String Error]";
                                break;
                            }
                        }
                        break;
                }
            }
            // Unknown or missing error codes fall back to the generic message
            if (string == null) {
                // The generic template is fetched without format arguments. The same
                // missing-resources handling applies, ending in "[String Error]" on any exception.
                int i10 = StringResources.mapping_ai_obstacle_error1;
                try {
                    Resources resources10 = ResUtils.resources;
                    if (resources10 != null) {
                        String string11 = resources10.getString(i10);
                        Intrinsics.checkNotNullExpressionValue(string11, "resources.getString(resId)");
                        string = string11;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("resources");
                        throw null;
                    }
                } catch (Exception e10) {
                    e10.printStackTrace();
                    string = "[String Error]";
                }
            }
            // string is never null here, because every path above assigns either a resource string
            // or the placeholder.
            textView.setText(string);
        }
    }
    @Override
    public void initBody(LayoutInflater layoutInflater, View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Both buttons must exist in the layout and getView() must already return the root, since
        // the looked-up views are cast and used without a null check. Index 0 goes to the close
        // button and 1 to the delete button.
        Intrinsics.checkNotNullParameter(view, "container");
        ((ImageButton) findCachedView(ResourceIds.btn_ai_obstacle_task_details_close)).setOnClickListener(new DialogClickListener(0, this));
        ((Button) findCachedView(ResourceIds.btn_ai_obstacle_task_get)).setOnClickListener(new DialogClickListener(1, this));
    }

    // Looks up views once and keeps them by id
    public View findCachedView(int id) {
        // The map is created on first use; both clearing methods also handle it still being null.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        // Keys are autoboxed Integer ids, the same form the put below uses.
        View view = (View) viewCache.get(id);
        // A null entry, whether never looked up or stored as null after a failed findViewById,
        // triggers a fresh lookup, so only views that were found stay cached.
        if (view == null) {
            View root = getView();
            // Before the view exists or after it is destroyed there is no root, so null is
            // returned and nothing is cached.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Does the same clearing as onDestroyView but can be called at any time; the map itself is
     * kept for reuse.
     */
    public void clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * One listener class serves both buttons, told apart by index. target is stored as Object and
     * cast back to this dialog on every click, so it must be a
     * RecognitionObstacleTaskErrorStateDialog.
     */
    public static final class DialogClickListener implements View.OnClickListener {
        public final Object target;
        public DialogClickListener(int i, Object target) {
            this.index = i;
            this.target = target;
        }

        // 0 closes the dialog, 1 deletes the current recognition task
        public final int index;

        @Override
        public final void onClick(View view) {

            final int action = index;

            // An index other than 0 or 1 makes the click a no-op.
            if (action == 0) {

                RecognitionObstacleTaskErrorStateDialog recognitionObstacleTaskErrorStateDialog = (RecognitionObstacleTaskErrorStateDialog) target;
                recognitionObstacleTaskErrorStateDialog.dismiss();
            } else if (action == 1) {
                RecognitionObstacleTaskErrorStateDialog recognitionObstacleTaskErrorStateDialog = (RecognitionObstacleTaskErrorStateDialog) target;
                // The delete work, its success handler and its failure handler each receive the
                // dialog.
                kotlin.jvm.functions.Function1 runnable = new DeleteRecognitionTaskAction(recognitionObstacleTaskErrorStateDialog);
                Intrinsics.checkNotNullParameter(runnable, "runnable");
                // The handlers are attached before start(), so they are in place however quickly
                // the task completes.
                SingleTask LambdaSingleTask = new LambdaSingleTask(runnable);
                LambdaSingleTask.onSuccess(new DeleteRecognitionTaskSuccess(recognitionObstacleTaskErrorStateDialog));
                LambdaSingleTask.onError(new DeleteRecognitionTaskFailure(recognitionObstacleTaskErrorStateDialog));
                LambdaSingleTask.start();
                // Nothing below checks the task's outcome. Once start() returns, the history entry
                // is removed and the status is reset whether the delete succeeds or fails.
                // requireContext() throws if the fragment is no longer attached.
                Context requireContext = recognitionObstacleTaskErrorStateDialog.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                String str = recognitionObstacleTaskErrorStateDialog.fieldGuid;
                Intrinsics.checkNotNullParameter(requireContext, "context");
                Intrinsics.checkNotNullParameter(str, "fieldGuid");
                Intrinsics.checkNotNullParameter(requireContext, "context");
                Intrinsics.checkNotNullParameter("ai_obstacle_history", "filename");
                Intrinsics.checkNotNullParameter(requireContext, "context");
                Context context = requireContext;
                Intrinsics.checkNotNullExpressionValue(context.getSharedPreferences("shared_user", 0), "context.getSharedPrefere…me, Context.MODE_PRIVATE)");
                // Mode 0 is Context.MODE_PRIVATE, as the check message notes, and the file is
                // ai_obstacle_history.
                SharedPreferences sharedPreferences = context.getSharedPreferences("ai_obstacle_history", 0);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere…me, Context.MODE_PRIVATE)");
                // Each field has one entry; for a fieldGuid of "f1" the removed key is
                // ai_obstacle_history_f1.
                String str2 = "ai_obstacle_history_" + str;
                Intrinsics.checkNotNullParameter(str2, "key");
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so the click handler does not block on I/O.
                sharedPreferences.edit().remove(str2).apply();
                // The status object is reset in place, so any other holder of the same instance
                // sees the reset as well.
                AIObstacleTaskStatus aIObstacleTaskStatus = recognitionObstacleTaskErrorStateDialog.taskStatus;
                if (aIObstacleTaskStatus != null) {
                    aIObstacleTaskStatus.reset();
                }
                // The dialog is dismissed last, after the task has started and the local state is
                // cleared.
                recognitionObstacleTaskErrorStateDialog.dismiss();
            }
        }
    }
}
