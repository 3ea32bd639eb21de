package com.albedor.tpmw.mws.requests;

import com.albedor.tpmw.mws.config.MwsConfig;

abstract class MwsBaseUrl {

    static MwsBaseUrl fromConfig(MwsConfig config) {
        final String url = String.format("https://%s/mws/v2/%s/%s/",
            config.getStageHost(), config.getTenant(), config.getBank());
        return new BaseUrlValue(url);
    }

    abstract String getValue();
}
