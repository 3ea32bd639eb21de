/*
 * Turns a Merchant into a JSON string for a database column and back again, as a requery
 * Converter. convertToPersisted writes the name plus each present optional field under fixed keys,
 * and convertToMapped reads those same keys back, so the key names in the two methods must stay in
 * step. Empty input and parse failures come back as null rather than as an exception.
 */
package com.albedor.tpmw.transaction.mapping;

import app.util.JsonAttributes;

import com.google.gson.JsonObject;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.common.CountryCode;
import com.albedor.tpmw.core.common.Url;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.transaction.Merchant;
import com.albedor.tpmw.transaction.MerchantCategory;

import io.requery.Converter;

public class MerchantConverter implements Converter<Merchant,String> {

    @Override
    public Merchant convertToMapped(Class<? extends Merchant> type, String value) {
        // Null or empty column text yields null, so a row with no stored merchant maps to no
        // Merchant.
        if (org.apache.commons.lang3.StringUtils.isEmpty(value)) {
            return null;
        }

        try {
            final JsonAttributes payload = JsonAttributes.parse(value);
            final Merchant.Builder builder = Merchant.builder()
                                               .name(payload.getString("name"));

            final Optional<String> city = payload.getStringOptional("city");
            if (city.isPresent()) {
                builder.city(city.get());
            }

            final Optional<String> postalCode = payload.getStringOptional("postalCode");
            if (postalCode.isPresent()) {
                builder.postalCode(postalCode.get());
            }

            final Optional<String> countryCode = payload.getStringOptional("countryCode");
            if (countryCode.isPresent()) {
                builder.countryCode(CountryCode.of(countryCode.get()));
            }

            final Optional<String> merchantCategoryCode = payload.getStringOptional("merchantCategoryCode");
            final Optional<String> merchantCategoryScheme = payload.getStringOptional("merchantCategoryScheme");
            // A category is built only when both code and scheme are stored; a lone one is
            // dropped, so {"name":"X","merchantCategoryCode":"5411"} gives a Merchant with no
            // category.
            if (merchantCategoryCode.isPresent() && merchantCategoryScheme.isPresent()) {
                builder.merchantCategory(MerchantCategory.of(merchantCategoryScheme.get(), merchantCategoryCode.get()));
            }

            final Optional<String> logoUrl = payload.getStringOptional("logoUrl");
            if (logoUrl.isPresent()) {
                builder.logoUrl(Url.of(logoUrl.get()));
            }

            return builder.build();
        } catch (CoreException e) {
            return null;
        }

    }

    @Override
    public String convertToPersisted(Merchant value) {
        // A null merchant persists as null; otherwise absent optionals are left out of the JSON,
        // and convertToMapped reads missing keys back as absent.
        if (value != null) {
            final JsonObject result = new JsonObject();
            result.addProperty("name", value.name());
            if (value.city().isPresent())
                result.addProperty("city", value.city().get());
            if (value.postalCode().isPresent())
                result.addProperty("postalCode", value.postalCode().get());
            if (value.countryCode().isPresent())
                result.addProperty("countryCode", value.countryCode().get().getValue());
            // The category is split into two keys, and convertToMapped needs both of them to
            // rebuild it.
            if (value.merchantCategory().isPresent()) {
                final MerchantCategory merchantCategory = value.merchantCategory().get();
                result.addProperty("merchantCategoryCode", merchantCategory.code());
                result.addProperty("merchantCategoryScheme", merchantCategory.scheme());
            }
            if (value.logoUrl().isPresent())
                result.addProperty("logoUrl", value.logoUrl().get().getValue());
            return result.toString();
        }
        return null;
    }

    @Override
    public Class<Merchant> getMappedType() {
        return Merchant.class;
    }

    @Override
    public Class<String> getPersistedType() {
        return String.class;
    }

    @Override
    public Integer getPersistedSize() {
        // Returning null declares no size for the persisted string column.
        return null;
    }
}
