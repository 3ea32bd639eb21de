/*
 * Downloads maintenance messages for the device language through MaintenanceApi and reduces them
 * to one message string. getMaintenanceInfo drives the flow: fetchMaintenanceInfo runs the call
 * and rejects unsuccessful or bodiless responses, extractMessage takes the first entry's text, and
 * blank text becomes null. I/O failures are turned into CoreException codes, with unknown-host
 * errors kept apart from other I/O errors. The nested classes mirror the JSON shape
 * data[].attributes.message for Gson.
 */
package com.albedor.scd.app.data.maintenance;

import com.google.gson.annotations.SerializedName;
import com.albedor.scd.app.maintenance.api.MaintenanceApi;
import com.albedor.tpmw.core.errors.CoreErrors;
import com.albedor.tpmw.core.errors.CoreException;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Response;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MaintenanceInfoService implements MaintenanceInfoProvider {

  private final Logger log = LoggerFactory.getLogger(MaintenanceInfoService.class);

  private final MaintenanceApi client;

  public MaintenanceInfoService(MaintenanceApi client) {
    this.client = client;
  }

  private MaintenanceResponse fetchMaintenanceInfo() throws CoreException, IOException {
    // Only the language code is sent, for example "de" for a German locale, without the region.
    String language = Locale.getDefault().getLanguage();
    // execute() runs the request synchronously on the calling thread.
    Response<MaintenanceResponse> response = client.fetchMaintenanceMessages(language).execute();
    if (response.isSuccessful() && response.body() != null) {
      return response.body();
    }
    // A non-2xx status or an empty body becomes a CoreException that carries the HTTP code and
    // status message.
    throw CoreException.forError(CoreErrors.coreError101000())
        .withHttpDetails("Failed to download the maintenance info.", response.code(), response.message())
        .build();
  }

  /**
   * With one or more entries the first entry's message is returned and the rest are ignored; an
   * empty list gives null.
   */
  private String extractMessage(MaintenanceResponse response) {
    String message = null;
    if (response.data.size() == 1) {
      MaintenanceAttributes attributes = response.data.get(0).attributes;
      message = attributes.message;
    } else if (response.data.size() > 1) {
      Iterator<MaintenanceEntry> entries = response.data.iterator();
      if (entries.hasNext()) {
        MaintenanceAttributes attributes = entries.next().attributes;
        message = attributes.message;
      }
    }
    return message;
  }

  @Override
  public String getMaintenanceInfo() throws CoreException {
    try {
      MaintenanceResponse response = fetchMaintenanceInfo();
      String ret = extractMessage(response);
      // Blank covers null, empty and whitespace-only text, and all of them are reported as null,
      // meaning no maintenance.
      if (StringUtils.isBlank(ret)) {
        log.info("No maintenance info is available");
        return null;
      }
      return ret;
    } catch (UnknownHostException e) {
      throw CoreException.forError(CoreErrors.coreError101003())
          .withMessage("Failed to download the maintenance info.")
          .build();
    } catch (IOException e) {
      throw CoreException.forError(CoreErrors.coreError101000())
          .withMessage("Failed to download the maintenance info.")
          .build();
    }
  }

  public static class MaintenanceResponse {

    @SerializedName("data")
    List<MaintenanceEntry> data;
  }

  public static class MaintenanceEntry {

    @SerializedName("attributes")
    MaintenanceAttributes attributes;
  }

  public static class MaintenanceAttributes {

    @SerializedName("message")
    String message;
  }
}
