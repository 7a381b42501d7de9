package com.peltefen.cashmanager.integrar

/**
 * Static container class for holding a reference to the developer API key.
 */
object DeveloperKey {

    /**
     * Every caller reads this single compile-time constant.
     */
    const val DEVELOPER_KEY = "YOUR_API_KEY"
}
