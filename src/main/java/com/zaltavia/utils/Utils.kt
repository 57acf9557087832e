package com.zaltavia.utils

import android.app.Application

/** The application the utils work with; the Application sets it first thing. */
object Utils {
    lateinit var app: Application
        private set

    fun init(application: Application) {
        app = application
    }
}
