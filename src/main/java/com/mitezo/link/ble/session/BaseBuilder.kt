/*
 * Base for fluent session builders. Each setter stores its value and returns the builder so calls
 * can chain. Subclasses read the three nullable fields in build to produce T.
 */
package com.mitezo.link.ble.session

import com.mitezo.link.ble.core.IPackResolver
import com.mitezo.link.ble.profile.IProfileManager

abstract class BaseBuilder<T> {
    var mac: String? = null
    var profileManager: IProfileManager? = null
    var packAdapter: IPackResolver? = null

    fun address(address: String): BaseBuilder<T> {
        this.mac = address
        return this
    }

    fun packAdapter(adapter: IPackResolver): BaseBuilder<T> {
        this.packAdapter = adapter
        return this
    }

    fun profileManager(profile: IProfileManager): BaseBuilder<T> {
        this.profileManager = profile
        return this
    }

    abstract fun build(): T
}
