/*
 * Maps local day-work rows to the API bean type through the androidx Function interface, so one
 * stateless INSTANCE can serve every row.
 */
package app.record.daywork.viewmodel;

import com.ralranix.agri.operation.record.api.model.DayWorkBean;
import com.ralranix.agri.operation.record.db.data.DayWordData;

/**
 * Copies a DayWordData row into a new DayWorkBean field by field.
 */
public final class DayWordToBeanMapper implements androidx.arch.core.util.Function<DayWordData, DayWorkBean> {
    public static final DayWordToBeanMapper INSTANCE = new DayWordToBeanMapper();

    @Override
    public final DayWorkBean apply(DayWordData dayWordData) {
        // Any DayWorkBean field besides these five keeps whatever value its constructor gives it.
        DayWorkBean dayWorkBean = new DayWorkBean();
        dayWorkBean.setId(dayWordData.getId());
        dayWorkBean.setGuid(dayWordData.getGuid());
        dayWorkBean.setDateTimestamp(dayWordData.getDateTimestamp());
        dayWorkBean.setDate(dayWordData.getDate());
        dayWorkBean.setAreaSize(dayWordData.getAreaSize());
        return dayWorkBean;
    }
}
