/*
 * Gson fills these public fields from the getdelivery reply, and each JSON key must match a field
 * name exactly, including isDeliverySettingModifiable.
 */
package com.albedor.scd.app.services.selfservices.statementmanagement;

import com.albedor.scd.app.services.selfservices.SelfServiceUtil;
import com.albedor.tpmw.mws.MwsPayload;

public class Response$StatementManagementInfoResponseBody implements MwsPayload {

    public boolean isDeliverySettingModifiable;
    public String activeDeliverySetting;
    public String[] allowedModifyActions;
    public SelfServiceUtil.ServiceFee serviceFee;

}
