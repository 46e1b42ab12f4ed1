package app.record.daywork.viewmodel;

import com.ralranix.agri.operation.record.api.model.DayWorkBean;
import com.ralranix.agri.operation.record.db.data.DayWordData;

/**
 * Copies a DayWordData row into a new DayWorkBean field by field; any other input type fails the
 * cast with ClassCastException.
 */
public final class DayWordToBeanMapper<I, O> implements androidx.arch.core.util.Function {
    public static final DayWordToBeanMapper INSTANCE = new DayWordToBeanMapper();

    @Override
    public final Object apply(Object obj) {
        DayWordData dayWordData = (DayWordData) obj;
        DayWorkBean dayWorkBean = new DayWorkBean();
        dayWorkBean.setId(dayWordData.getId());
        dayWorkBean.setGuid(dayWordData.getGuid());
        dayWorkBean.setDateTimestamp(dayWordData.getDateTimestamp());
        dayWorkBean.setDate(dayWordData.getDate());
        dayWorkBean.setAreaSize(dayWordData.getAreaSize());
        return dayWorkBean;
    }
}
