/*
 * Lists a uav's current problems in a cancelable dialog built on BaseDialog. onCreateView inflates
 * the content into the base frame, and onViewCreated sets up the RecyclerView with ProblemAdapter.
 * onResume reloads the problems from the uav's problem repository each time the dialog comes back
 * to the front and sets a title that includes the count. The adapter picks an icon for each
 * problem category. For the spray atomizer status problem, it also builds a description from the
 * atomizer status bits.
 */
package app.uav.warning;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ResUtils;
import app.uav.resource.DrawableIds;
import app.uav.resource.LayoutIds;
import app.uav.resource.ResourceIds;
import app.uav.resource.StringResources;
import app.uav.model.Uav;
import app.ui.base.BaseDialog;
import app.uav.maskview.spacing.SpacingItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralranix.agri.operation.uav.p.base.model.problem.Problem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class WarningDialog extends BaseDialog {
    public RecyclerView problemList;
    /**
     * Created with the dialog and bound in onViewCreated. onResume fills it, so it stays empty
     * while uav is null.
     */
    public ProblemAdapter adapter = new ProblemAdapter();
    /**
     * Must be set before the dialog resumes; while it is null, the list and title are left as they
     * are.
     */
    public Uav uav;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The content layout is inflated into contentFrame before super.onCreateView, whose result
        // is the view the dialog shows.
        this.contentView = layoutInflater.inflate(LayoutIds.p_uav_dialog_uav_warning, this.contentFrame);
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        Intrinsics.checkNotNullExpressionValue(onCreateView, "super.onCreateView(infla\u2026iner, savedInstanceState)");
        return onCreateView;
    }

    /**
     * Binds each Problem to the item layout: an icon chosen by category, the message, and a
     * description that is empty except for the spray atomizer status problem.
     */
    public final class ProblemAdapter extends BaseQuickAdapter<Problem, BaseViewHolder> {
        public ProblemAdapter() {
            super(LayoutIds.p_uav_item_uav_warning, null);
        }

        @Override
        public void convert(BaseViewHolder helper, Problem item) {
            Intrinsics.checkNotNullParameter(helper, "helper");
            Intrinsics.checkNotNullParameter(item, "item");
            ImageView icon = (ImageView) helper.getView(ResourceIds.tv_id);
            // Four categories have their own icon; any other category gets the common module icon.
            switch (item.getCategory()) {
                case 1048577:
                    icon.setImageResource(DrawableIds.p_uav_ic_module_0x0c);
                    break;
                case 1048578:
                    icon.setImageResource(DrawableIds.p_uav_ic_module_0x03);
                    break;
                case 1048579:
                    icon.setImageResource(DrawableIds.p_uav_ic_module_0x01);
                    break;
                case 1048580:
                    icon.setImageResource(DrawableIds.p_uav_ic_module_0x0a);
                    break;
                default:
                    icon.setImageResource(DrawableIds.p_uav_ic_module_common);
                    break;
            }
            StringBuilder description = new StringBuilder();
            // This description comes from the live spray data of WarningDialog's uav at bind time,
            // not from the Problem itself.
            if ("UAV_PROBLEM_SPRAY_ATOMIZER_STATUS".equals(item.getId())) {
                Uav uav = WarningDialog.this.uav;
                if (uav != null) {
                    // One status word per atomizer, each set bit adds a line
                    for (int index = 0; index <= 3; index++) {
                        // Indices 0 to 3 are read, so the atomizer status array must hold at least
                        // four entries. Example: a status of 5 at index 1 adds M2 with the bit-1
                        // text and M2 with the bit-4 text, each followed by a newline.
                        int status = uav.sprayData.getAtomizerStatus()[index];
                        String text = "[String Error]";
                        if ((status & 1) == 1) {
                            StringBuilder line = new StringBuilder().append("M").append(index + 1);
                            int resId = StringResources.p_uav_spray_atomizer_status_01;
                            String string;
                            // If resources are not set or the lookup fails, the line shows [String
                            // Error] in place of the text.
                            try {
                                Resources resources = ResUtils.resources;
                                if (resources == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("resources");
                                    throw null;
                                }
                                string = resources.getString(resId);
                                Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
                            } catch (Exception e) {
                                e.printStackTrace();
                                string = "[String Error]";
                            }
                            description.append(line.append(string).toString());
                            description.append("\n");
                        }
                        if ((status & 2) == 2) {
                            StringBuilder line = new StringBuilder().append("M").append(index + 1);
                            int resId = StringResources.p_uav_spray_atomizer_status_02;
                            String string;
                            try {
                                Resources resources = ResUtils.resources;
                                if (resources == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("resources");
                                    throw null;
                                }
                                string = resources.getString(resId);
                                Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
                            } catch (Exception e) {
                                e.printStackTrace();
                                string = "[String Error]";
                            }
                            description.append(line.append(string).toString());
                            description.append("\n");
                        }
                        if ((status & 4) == 4) {
                            StringBuilder line = new StringBuilder().append("M").append(index + 1);
                            int resId = StringResources.p_uav_spray_atomizer_status_04;
                            try {
                                Resources resources = ResUtils.resources;
                                if (resources == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("resources");
                                    throw null;
                                }
                                String string = resources.getString(resId);
                                Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
                                // Here text keeps its [String Error] default unless the lookup
                                // succeeds, which gives the same result as the two branches above.
                                text = string;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            description.append(line.append(text).toString());
                            description.append("\n");
                        }
                    }
                }
            }
            helper.setText(ResourceIds.tv_message, item.getMessage());
            // The description keeps a trailing newline after its last line.
            helper.setText(ResourceIds.tv_description, description.toString());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Uav uav = this.uav;
        if (uav != null) {
            List<Problem> problems = uav.getProblemRepo().getProblems();
            // Replaces the adapter data with the current list on every resume, so reopening the
            // dialog shows fresh problems.
            this.adapter.setNewData(problems);
            // Example: a uav named A1 with 3 problems gets A1, then the title string, then " (3)".
            setTitle2(uav.getName() + getString(StringResources.p_uav_problem_title) + " (" + problems.size() + ")");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        setCancelable(true);
        this.problemList = (RecyclerView) view.findViewById(ResourceIds.rv_problems);
        RecyclerView recyclerView = this.problemList;
        if (recyclerView != null) {
            ProblemAdapter problemAdapter = this.adapter;
            Intrinsics.checkNotNullParameter(recyclerView, "$this$initLinearLayout");
            Intrinsics.checkNotNullParameter(problemAdapter, "adapter");
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            // With no item animator, replacing the data in onResume redraws the list without
            // change animations.
            recyclerView.setItemAnimator(null);
            // 2 is View.OVER_SCROLL_NEVER, which turns off the over-scroll effect.
            recyclerView.setOverScrollMode(2);
            recyclerView.addItemDecoration(new SpacingItemDecoration(10));
            // Binding attaches the adapter to this RecyclerView; if rv_problems is absent, the
            // adapter is never attached and onResume's data is not shown.
            problemAdapter.bindToRecyclerView(recyclerView);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onContentReady() {
    }
}
