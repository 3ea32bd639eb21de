package com.albedor.tpmw.core.device;

import android.os.Build;

import androidx.core.os.LocaleListCompat;

import com.albedor.tpmw.core.devicename.DeviceNameSupplier;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides a <code>DeviceInfo</code> instance, which has information about device.
 *
 */
public class DeviceInfoProviderImpl implements DeviceInfoProvider {

    private DeviceNameSupplier nameProvider;

    /**
     * Creates a new instance of the <code>DeviceInfoProvider</code>.
     *
     * @param nameProvider device's name provider
     */
    private DeviceInfoProviderImpl(DeviceNameSupplier nameProvider) {
        this.nameProvider = nameProvider;
    }

    /**
     * Creates a <code>DeviceInfoProvider</code> using <code>nameProvider</code> to supply
     * device's name.
     *
     * @param nameProvider provides the device's name
     * @return <code>DeviceInfoProvider</code>
     */
    public static DeviceInfoProvider create(DeviceNameSupplier nameProvider) {
        return new DeviceInfoProviderImpl(nameProvider);
    }

    /**
     * Creates a list of the language set present on the device.
     */
    private List<String> listLanguages() {
        List<String> languages = new ArrayList<>();

        // The locale list is read on every call, so each DeviceInfo reflects the settings current
        // at that moment.
        LocaleListCompat list = LocaleListCompat.getDefault();

        for (int i = 0; i < list.size(); i++) {
            // Only the language code is kept and the region is dropped. For example, en-US and
            // en-GB both give "en", so duplicates can appear while priority order is kept.
            languages.add(list.get(i).getLanguage());
        }

        return languages;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public DeviceInfo get() {
        // Builds a fresh DeviceInfo on each call. If nameProvider returns null, setName throws
        // NullPointerException.
        return DeviceInfo
                .newBuilder()
                .setManufacturer(Build.MANUFACTURER)
                .setModel(Build.MODEL)
                .setName(nameProvider.get())
                .setOsVersion(Build.VERSION.SDK_INT)
                .setLanguagePriority(listLanguages())
                .build();
    }
}
