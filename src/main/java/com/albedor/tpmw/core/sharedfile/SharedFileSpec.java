package com.albedor.tpmw.core.sharedfile;

import java.io.File;

/**
 * TPMW implementation of a shared file object.
 */
public abstract class SharedFileSpec {

    /**
     * Returns the shared file.
     */
    public abstract File getFile();

    /**
     * Returns shared file authority.
     */
    public abstract String getAuthority();

    /**
     * Builder.
     */
    public abstract static class SharedFileSpecBuilder {

        /**
         * Sets file path.
         */
        public abstract SharedFileSpecBuilder setFile(File file);

        /**
         * Sets authority.
         */
        public abstract SharedFileSpecBuilder setAuthority(String authority);

        /**
         * Builds the file spec.
         */
        public abstract SharedFileSpec build();
    }

    /**
     * Returns builder.
     */
    public static SharedFileSpecBuilder builder() {
        // This is the only way to get a builder, and SharedFile's constructor is private, so every
        // spec has passed the builder's null checks.
        return new SharedFile.SharedFileBuilder();
    }
}
