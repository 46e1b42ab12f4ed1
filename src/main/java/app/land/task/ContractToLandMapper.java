package app.land.task;

import com.ralranix.agri.mapping.database.entity.ContractData;

import app.land.model.LandItem;

/**
 * Maps ContractData to LandItem under the names the contract list reads. The address is also the
 * item's id. The other getters are called, but their values are dropped.
 */
public final class ContractToLandMapper<I, O> implements androidx.arch.core.util.Function<ContractData, LandItem> {
    public static final ContractToLandMapper INSTANCE = new ContractToLandMapper<>();

    @Override
    public LandItem apply(ContractData contractData) {
        LandItem item = new LandItem();
        item.id = contractData.getAddress();
        item.address = contractData.getAddress();
        contractData.getAreaSize();
        item.crop = contractData.getCrop();
        item.description = contractData.getDescription();
        contractData.getStartAt();
        contractData.getEndAt();
        item.uuid = contractData.getGuid();
        contractData.getId();
        contractData.getLat();
        contractData.getLng();
        item.name = contractData.getName();
        contractData.getRange();
        item.area = contractData.getSprayAreaSize();
        item.surveyArea = contractData.getSurveyAreaSize();
        contractData.getUnitPrice();
        // updateTime takes the update timestamp, not the start or end time.
        item.updateTime = contractData.getUpdateMicrots();
        contractData.getUserUid();
        return item;
    }
}
