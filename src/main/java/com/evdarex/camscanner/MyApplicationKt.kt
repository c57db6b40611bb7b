@file:JvmName("MyApplicationKt")

package com.evdarex.camscanner

/**
 * Set in MyApplication.onCreate; reading it earlier throws UninitializedPropertyAccessException.
 */
lateinit var instance: MyApplication
