/*
 * Repository that keeps a ResourcesHolder and a Config. create wraps the Android Resources in a
 * new holder and hands both to the package-private constructor, which stores them as given.
 */
package com.albedor.tpmw.core.resources;

import android.content.res.Resources;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class DefaultRepository implements Repository {
    private final Logger logger = LoggerFactory.getLogger(DefaultRepository.class);
    private final ResourcesHolder resourceHolder;
    private final Config config;

    DefaultRepository(ResourcesHolder resourceHolder, Config config) {
        this.resourceHolder = resourceHolder;
        this.config = config;
    }

    public static Repository create(Resources resources, Config config) {
        return new DefaultRepository(new ResourcesHolder(resources), config);
    }
}
