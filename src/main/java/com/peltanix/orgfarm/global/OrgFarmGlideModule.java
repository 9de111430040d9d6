package com.peltanix.orgfarm.global;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide's compiler generates GlideApp (GlideApp.with(..)) in this package from this module.
 */
@GlideModule
public final class OrgFarmGlideModule extends AppGlideModule {

    /**
     * No library declares Glide modules in a manifest, so the manifest is not scanned.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
