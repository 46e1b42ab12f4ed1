/*
 * Handles five click actions of a spread calibration screen, picked by actionId, each acting on a
 * SpreadCalibrationFragment2 host. Action 0 starts a mode 6 calibration task on the first click
 * and only runs the fragment callback on later clicks. Action 1 toggles the detail text. Action 2
 * parses the entered number, checks that it lies in 1 to 20000 and sends it in a granule
 * configuration. Actions 3 and 4 just run the callback. The branches share the fragment's started
 * flag, its operation and granuleConfig fields, and its cached views.
 */
package unnamed;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.ResUtils;
import app.device.module.ModuleInfo;
import app.uav.resource.DrawableIds;
import app.uav.resource.ResourceIds;
import app.uav.resource.StringResources;
import app.uav.spread.ui.CalibrationFailConsumer;
import app.uav.spread.ui.ErrorNotifyConsumer;
import app.uav.spread.ui.Mode6ProgressConsumer;
import app.uav.spread.ui.SpreadCalibrationFragment2;
import app.uav.spread.ui.SpreadMode6CalibrationTask;
import app.uav.spread.ui.SpreadStatusCallback;
import app.uav.spread.ui.SpreadStatusListener;
import app.geo.coordinates.task.BaseTask;

import com.ralranix.agri.operation.session.protocol.fc.spread.v2.model.SpreadCalibrationV2;
import com.ralranix.agri.operation.uav.p.component.uav.detail.spread.SpreadCommandOperation;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SpreadCalibrationClickListener implements View.OnClickListener {
    /**
     * Selects one of the five branches of onClick, 0 to 4.
     */
    public final int actionId;
    public final Object host;

    @Override
    public void onClick(View view) {
        // Fallback label that each failed string lookup leaves in place, so the affected view
        // shows it. Each branch assigns it at most once before reading it, so one lookup's text
        // never leaks into another view.
        String str = "[String Error]";
        switch (this.actionId) {
            case 0:
                SpreadCalibrationFragment2 fragment = (SpreadCalibrationFragment2) this.host;
                // Once started, a click never restarts calibration: it runs the optional callback,
                // and does nothing when the callback is null.
                if (fragment.started) {
                    Function0<Unit> function0 = fragment.callback;
                    if (function0 != null) {
                        function0.invoke();
                        return;
                    }
                    return;
                }
                // The flag is set before any view or task work, so if the task setup below throws,
                // later clicks still take the callback path.
                fragment.started = true;
                TextView textView = (TextView) fragment.findCachedView(ResourceIds.tv_message);
                Intrinsics.checkNotNullExpressionValue(textView, "tv_message");
                String message;
                try {
                    Resources resources = ResUtils.resources;
                    // A null ResUtils.resources raises UninitializedPropertyAccessException inside
                    // this try, and the catch turns it into the fallback text instead of failing
                    // the click. Every lookup below behaves the same way.
                    if (resources != null) {
                        String string = resources.getString(StringResources.p_uav_0228_17);
                        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
                        message = string;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("resources");
                        throw null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    message = "[String Error]";
                }
                textView.setText(message);
                TextView textView2 = (TextView) fragment.findCachedView(ResourceIds.tv_open_detail);
                Intrinsics.checkNotNullExpressionValue(textView2, "tv_open_detail");
                // The detail link appears once calibration starts.
                textView2.setVisibility(View.VISIBLE);
                // After this the start button shows the cancel label, and further clicks go
                // through the started branch above.
                Button button = (Button) fragment.findCachedView(ResourceIds.btn_start);
                Intrinsics.checkNotNullExpressionValue(button, "btn_start");
                try {
                    Resources resources2 = ResUtils.resources;
                    if (resources2 != null) {
                        String string2 = resources2.getString(StringResources.p_uav_common_btn_cancel);
                        Intrinsics.checkNotNullExpressionValue(string2, "resources.getString(resId)");
                        str = string2;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("resources");
                        throw null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                button.setText(str);
                ((ImageView) fragment.findCachedView(ResourceIds.iv_icon)).setImageResource(DrawableIds.p_uav_ic_sowing_test3);
                // operation must be set by now; if it is null the click throws, but only after the
                // message, link, button and icon have already changed.
                SpreadCommandOperation spreadCommandOperation = fragment.operation;
                if (spreadCommandOperation != null) {
                    SpreadStatusListener listener = new SpreadStatusListener(fragment);
                    // checkNotNull throws NullPointerException when the UAV has no module of this
                    // type, again after the UI has changed and started is true.
                    ModuleInfo module = spreadCommandOperation.uav.deviceInfo.findPointByType(25);
                    Intrinsics.checkNotNull(module);
                    // The task is built with the module's hardware version, and all three
                    // callbacks are attached to one SpreadStatusListener on the fragment before
                    // start() is called.
                    BaseTask task = new SpreadMode6CalibrationTask(spreadCommandOperation, module.hardwareVersion, 0);
                    task.progressCallback = new Mode6ProgressConsumer<>(listener);
                    task.resultCallback = new CalibrationFailConsumer<>(listener);
                    task.errorCallback = new ErrorNotifyConsumer<>(listener);
                    // This replaces any task the operation held before.
                    spreadCommandOperation.task = task;
                    task.start();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("operation");
                throw null;
            case 1:
                SpreadCalibrationFragment2 detailFragment = (SpreadCalibrationFragment2) this.host;
                int i = SpreadCalibrationFragment2.STATE_INIT;
                TextView textView3 = (TextView) detailFragment.findCachedView(ResourceIds.tv_detail);
                Intrinsics.checkNotNullExpressionValue(textView3, "tv_detail");
                // Only GONE counts as hidden, so an INVISIBLE detail view is
                // treated as shown and this click hides it. Label p_uav_0228_18 goes with showing
                // and p_uav_0228_19 with hiding.
                if (textView3.getVisibility() == View.GONE) {
                    TextView textView4 = (TextView) detailFragment.findCachedView(ResourceIds.tv_detail);
                    Intrinsics.checkNotNullExpressionValue(textView4, "tv_detail");
                    textView4.setVisibility(View.VISIBLE);
                    TextView textView5 = (TextView) detailFragment.findCachedView(ResourceIds.tv_open_detail);
                    Intrinsics.checkNotNullExpressionValue(textView5, "tv_open_detail");
                    try {
                        Resources resources3 = ResUtils.resources;
                        if (resources3 != null) {
                            String string3 = resources3.getString(StringResources.p_uav_0228_18);
                            Intrinsics.checkNotNullExpressionValue(string3, "resources.getString(resId)");
                            str = string3;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("resources");
                            throw null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    textView5.setText(str);
                    return;
                }
                TextView textView6 = (TextView) detailFragment.findCachedView(ResourceIds.tv_detail);
                Intrinsics.checkNotNullExpressionValue(textView6, "tv_detail");
                textView6.setVisibility(View.GONE);
                TextView textView7 = (TextView) detailFragment.findCachedView(ResourceIds.tv_open_detail);
                Intrinsics.checkNotNullExpressionValue(textView7, "tv_open_detail");
                try {
                    Resources resources4 = ResUtils.resources;
                    if (resources4 != null) {
                        String string4 = resources4.getString(StringResources.p_uav_0228_19);
                        Intrinsics.checkNotNullExpressionValue(string4, "resources.getString(resId)");
                        str = string4;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("resources");
                        throw null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                textView7.setText(str);
                return;
            case 2:
                SpreadCalibrationFragment2 saveFragment = (SpreadCalibrationFragment2) this.host;
                int i2 = SpreadCalibrationFragment2.STATE_INIT;
                // Throws NullPointerException for a null host before any view is read.
                Objects.requireNonNull(saveFragment);
                int value;
                try {
                    EditText editText = (EditText) saveFragment.findCachedView(ResourceIds.et_enter);
                    Intrinsics.checkNotNull(editText);
                    // Blank or empty text, non-digits, inner spaces or a number beyond int range
                    // all make parseInt throw, which lands in the catch that shows p_uav_0228_26
                    // on the field.
                    String input = editText.getText().toString();
                    // trim leading and trailing characters up to ' '
                    int length = input.length() - 1;
                    int start = 0;
                    boolean startFound = false;
                    while (start <= length) {
                        // The front character is tested until the first non-blank is found, and
                        // the back character after that; control characters count as blank too.
                        boolean isSpace = Intrinsics.compare(input.charAt(!startFound ? start : length), 32) <= 0;
                        if (!startFound) {
                            if (!isSpace) {
                                startFound = true;
                            } else {
                                start++;
                            }
                        } else if (!isSpace) {
                            break;
                        } else {
                            length--;
                        }
                    }
                    // For all-blank or empty input start ends past length, so the substring is
                    // empty and parseInt throws into the catch below.
                    value = Integer.parseInt(input.subSequence(start, length + 1).toString());
                } catch (Exception parseError) {
                    EditText editText2 = (EditText) saveFragment.findCachedView(ResourceIds.et_enter);
                    Intrinsics.checkNotNull(editText2);
                    try {
                        Resources resources5 = ResUtils.resources;
                        if (resources5 != null) {
                            String string5 = resources5.getString(StringResources.p_uav_0228_26);
                            Intrinsics.checkNotNullExpressionValue(string5, "resources.getString(resId)");
                            str = string5;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("resources");
                            throw null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    editText2.setError(str);
                    return;
                }
                // Accepted values run from 1 to 20000 inclusive. Zero or negative values get
                // p_uav_0228_27 and values above 20000 get p_uav_0228_28; in both cases nothing is
                // sent and the save button stays as it was.
                if (value <= 0) {
                    EditText editText3 = (EditText) saveFragment.findCachedView(ResourceIds.et_enter);
                    Intrinsics.checkNotNull(editText3);
                    try {
                        Resources resources6 = ResUtils.resources;
                        if (resources6 != null) {
                            String string6 = resources6.getString(StringResources.p_uav_0228_27);
                            Intrinsics.checkNotNullExpressionValue(string6, "resources.getString(resId)");
                            str = string6;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("resources");
                            throw null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    editText3.setError(str);
                    return;
                } else if (value > 20000) {
                    EditText editText4 = (EditText) saveFragment.findCachedView(ResourceIds.et_enter);
                    Intrinsics.checkNotNull(editText4);
                    try {
                        Resources resources7 = ResUtils.resources;
                        if (resources7 != null) {
                            String string7 = resources7.getString(StringResources.p_uav_0228_28);
                            Intrinsics.checkNotNullExpressionValue(string7, "resources.getString(resId)");
                            str = string7;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("resources");
                            throw null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    editText4.setError(str);
                    return;
                } else {
                    // Each write goes through getActual(): index 0 gets the entered value, indices
                    // 1 and 2 get 0, and index 3 gets the UAV's roller number. For example, an
                    // entry of 350 with a roller number of 2 writes 350, 0, 0, 2 to indices 0 to
                    // 3.
                    SpreadCalibrationV2.GranuleConfig granuleConfig = saveFragment.granuleConfig;
                    // granuleConfig is re-read and null-checked before every use. A null at any
                    // point throws UninitializedPropertyAccessException, which can happen after
                    // some indices were already written.
                    if (granuleConfig != null) {
                        granuleConfig.getActual()[0] = value;
                        SpreadCalibrationV2.GranuleConfig granuleConfig2 = saveFragment.granuleConfig;
                        if (granuleConfig2 != null) {
                            granuleConfig2.getActual()[1] = 0;
                            SpreadCalibrationV2.GranuleConfig granuleConfig3 = saveFragment.granuleConfig;
                            if (granuleConfig3 != null) {
                                granuleConfig3.getActual()[2] = 0;
                                SpreadCalibrationV2.GranuleConfig granuleConfig4 = saveFragment.granuleConfig;
                                if (granuleConfig4 != null) {
                                    int[] actual = granuleConfig4.getActual();
                                    SpreadCommandOperation spreadCommandOperation2 = saveFragment.operation;
                                    if (spreadCommandOperation2 != null) {
                                        // A null operation here throws after indices 0 to 2 have
                                        // been written but before the button is disabled.
                                        actual[3] = spreadCommandOperation2.uav.spreadData.getRollerNumber();
                                        Button button2 = (Button) saveFragment.findCachedView(ResourceIds.btn_save);
                                        Intrinsics.checkNotNullExpressionValue(button2, "btn_save");
                                        // The save button is disabled before the request is sent,
                                        // and this listener never re-enables it.
                                        button2.setEnabled(false);
                                        SpreadCommandOperation spreadCommandOperation3 = saveFragment.operation;
                                        if (spreadCommandOperation3 != null) {
                                            SpreadCalibrationV2.GranuleConfig granuleConfig5 = saveFragment.granuleConfig;
                                            if (granuleConfig5 != null) {
                                                spreadCommandOperation3.setGranuleConfig(granuleConfig5, new SpreadStatusCallback(saveFragment));
                                                return;
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("granule");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("operation");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("operation");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("granule");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("granule");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("granule");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("granule");
                        throw null;
                    }
                }
            // Actions 3 and 4 behave the same: they run the fragment's callback when one is set
            // and do nothing otherwise. The same callback also runs on repeat clicks of action 0.
            case 3:
                Function0<Unit> function02 = ((SpreadCalibrationFragment2) this.host).callback;
                if (function02 != null) {
                    function02.invoke();
                    return;
                }
                return;
            case 4:
                Function0<Unit> function03 = ((SpreadCalibrationFragment2) this.host).callback;
                if (function03 != null) {
                    function03.invoke();
                    return;
                }
                return;
            // Any action id outside 0 to 4 throws NullPointerException on click.
            default:
                throw null;
        }
    }

    /**
     * host must be a SpreadCalibrationFragment2, since every branch casts it without a check.
     */
    public SpreadCalibrationClickListener(int i, Object obj) {
        this.actionId = i;
        this.host = obj;
    }
}
