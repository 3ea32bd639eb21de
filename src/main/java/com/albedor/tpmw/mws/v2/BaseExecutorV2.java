/*
 * Sets the bundle and device sections of each V2 request body, rebuilt from AppBundle and
 * DeviceInfoProvider on every send, before handing the request on through super.send. It also
 * defines the request, response and error payload classes used by the V2 executors.
 */
package com.albedor.tpmw.mws.v2;

import com.albedor.tpmw.core.appbundle.AppBundle;
import com.albedor.tpmw.core.device.DeviceInfo;
import com.albedor.tpmw.core.device.DeviceInfoProvider;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.DelegatingTransport;
import com.albedor.tpmw.mws.MwsPayload;
import com.albedor.tpmw.mws.MwsResponse;
import com.albedor.tpmw.mws.RequestExecutor;
import com.albedor.tpmw.mws.Transport;

import com.google.gson.JsonElement;

import java.util.List;
import java.util.Map;

/**
 * adds standard info of all endpoints to the request body
 */
public class BaseExecutorV2<P, I extends BaseExecutorV2.RequestBody, O extends BaseExecutorV2.ResponseBody>
        extends DelegatingTransport<P, I, O> {

    private final AppBundle config;
    private final DeviceInfoProvider deviceInfoProvider;

    public BaseExecutorV2(Transport<P, I, O> delegate, AppBundle config, DeviceInfoProvider deviceInfoProvider) {
        super(delegate);
        this.config = config;
        this.deviceInfoProvider = deviceInfoProvider;
    }

    private RequestBody.BundleId buildBundleId() {
        final RequestBody.BundleId result = new RequestBody.BundleId();
        // The platform is fixed to "ANDROID" here and again in the device section.
        result.os = "ANDROID";
        result.applicationId = config.getApplicationId();
        result.versionCode = config.getVersionCode();
        result.version = config.getSemanticVersion();
        result.versionSuffix = config.getSemanticVersionSuffix();
        // The build timestamp is sent as the millisecond count returned by toMillis().
        result.buildTime = config.getBuildTimestamp().toMillis();
        return result;
    }

    private RequestBody.DeviceInfo buildDeviceInfo() throws CoreException {
        // The provider is queried on every request, so each body carries whatever it returns at
        // that moment. If it throws, the request is not sent.
        final DeviceInfo source = deviceInfoProvider.get();
        final RequestBody.DeviceInfo result = new RequestBody.DeviceInfo();
        result.os = "ANDROID";
        result.manufacturer = source.getManufacturer();
        result.model = source.getModel();
        result.name = source.getName();
        result.osVersion = source.getOsVersion();
        result.languagePriority = source.getLanguagePriority();
        return result;
    }

    @Override
    public MwsResponse<O> send(RequestExecutor.RequestData<P, I> requestData) throws CoreException {
        // Both sections overwrite whatever the caller set. The bundle is assigned first, so a
        // device-info failure leaves it set on a body that is never sent.
        requestData.getBody().bundleId = this.buildBundleId();
        requestData.getBody().deviceInfo = this.buildDeviceInfo();
        return super.send(requestData);
    }

    public static class RequestBody implements MwsPayload {

        public BundleId bundleId;
        public DeviceInfo deviceInfo;
        /**
         * This executor does not set these two fields, so they stay null unless another layer
         * fills them.
         */
        public String originalRequestId;
        public String originalUseCase;

        public static class BundleId implements MwsPayload {
            public String os;
            public String applicationId;
            public long versionCode;
            public String version;
            public String versionSuffix;
            public long buildTime;
        }

        public static class DeviceInfo implements MwsPayload {
            public String os;
            public String manufacturer;
            public String model;
            public String name;
            public int osVersion;
            public List<String> languagePriority;
        }
    }

    /**
     * Fields shared by every V2 response; additionalInfo maps names to JsonElement values.
     */
    public static class ResponseBody implements MwsPayload {

        public String originalRequestId;
        public String originalUseCase;
        public String requestId;
        public Map<String, JsonElement> additionalInfo;
    }

    /**
     * Error replies add the error code, identifier, timestamp and next-step details to the fields
     * shared by every response. The step data is kept as raw JsonElement values.
     */
    public static class ErrorBody extends ResponseBody {
        public Integer errorCode;
        public String errorIdentifier;
        public String altNextStep;
        public JsonElement altNextStepData;
        public String altNextStepSwitchType;
        public String nextStep;
        public JsonElement nextStepData;
        public Long timestamp;
    }
}
