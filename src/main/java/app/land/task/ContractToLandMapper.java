package app.land.task;

import com.ralranix.agri.mapping.database.entity.ContractData;

import app.land.model.LandItem;

/**
 * Maps ContractData to LandItem. Address becomes id, crop becomes name, and description becomes
 * code. The other getters are called, but their values are dropped.
 */
public final class ContractToLandMapper<I, O> implements androidx.arch.core.util.Function<ContractData, LandItem> {
    public static final ContractToLandMapper INSTANCE = new ContractToLandMapper<>();

    @Override
    public LandItem apply(ContractData contractData) {
        LandItem item = new LandItem();
        item.id = contractData.getAddress();
        contractData.getAreaSize();
        item.name = contractData.getCrop();
        item.code = contractData.getDescription();
        contractData.getStartAt();
        contractData.getEndAt();
        item.uuid = contractData.getGuid();
        contractData.getId();
        contractData.getLat();
        contractData.getLng();
        item.title = contractData.getName();
        contractData.getRange();
        item.area = contractData.getSprayAreaSize();
        item.length = contractData.getSurveyAreaSize();
        contractData.getUnitPrice();
        // createdAt takes the update timestamp, not the start or end time.
        item.createdAt = contractData.getUpdateMicrots();
        contractData.getUserUid();
        return item;
    }
}
