/*
 * Classifies the browsers installed on the device by how they support Custom Tabs, and picks a
 * package to bind a Custom Tabs session to. getBrowserInfos asks the package manager for every
 * activity that opens an http URL, checks each package for a Custom Tabs service and its version
 * name, and tags packages that match the known prefix checks as INSTALLED, OLD or DISABLED.
 * getCustomTabsPackage gathers the same http handlers and keeps listed browsers only when
 * getBrowserInfos marked them INSTALLED. It lets other packages through and returns the first
 * remaining one that resolves a Custom Tabs service. Nothing is cached, so each call queries the
 * package manager again.
 */
package ch.sbb.swisspass

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build

import org.slf4j.LoggerFactory

import java.util.regex.Pattern

object BrowserDetector {

    /**
     * A package whose versionCode equals this value is never marked INSTALLED by the
     * isSamsungBrowser branch, whatever its major version.
     */
    private const val legacyVersionCode = 1120147500

    /**
     * A major version listed here keeps an isChromePackage package from INSTALLED, so it falls
     * through to OLD even at 48 or above.
     */
    private val ignoredMajorVersions = ArrayList<Int>()

    private val LOG = LoggerFactory.getLogger(BrowserDetector::class.java)


    private fun isSamsungBrowser(packageName: String): Boolean = packageName.startsWith("com.sec.android.app.sbrowser") || packageName.startsWith("com.sec.android.app.sbrowser.beta")

    private fun isChromePackage(packageName: String): Boolean = packageName.startsWith("com.android.chrome") || packageName.startsWith("com.chrome.beta") || packageName.startsWith("com.chrome.dev") || packageName.startsWith("com.google.android.apps.chrome")

    /**
     * Returns one entry per recognised browser package, in the order the package manager lists
     * them; packages that match no prefix check are left out, and a package whose lookup or
     * version parsing fails is logged and skipped.
     */
    fun getBrowserInfos(context: Context): ArrayList<BrowserInfo> {
        val browserInfos = ArrayList<BrowserInfo>()
        var activities: List<ResolveInfo> = ArrayList()
        var services: List<ResolveInfo> = ArrayList()
        val packageManager = context.packageManager
        // Any http URL works here, since it only serves to find the apps registered to view web
        // links.
        val url = Uri.parse("http://www.example.com")
        val activityIntent = Intent(android.content.Intent.ACTION_VIEW, url)
        // With no package manager both lists stay empty and the result is an empty list.
        if (packageManager != null) {
            activities = packageManager.queryIntentActivities(activityIntent, PackageManager.MATCH_ALL)
            services = packageManager.queryIntentActivities(activityIntent, PackageManager.MATCH_DISABLED_COMPONENTS)
        }

        // Each entry is a resolved activity; the loop label lets each classification branch stop
        // examining the package once it has been added.
        loop@ for (service in activities) {
            val intent = Intent()
            intent.action = "android.support.customtabs.action.CustomTabsService"
            intent.setPackage(service.activityInfo.packageName)
            // setPackage limits resolution to the activity's own package, so a non-null result
            // means that same package exposes a Custom Tabs service.
            val serviceInfo = packageManager.resolveService(intent, 0)
            if (serviceInfo != null) {
                try {
                    val packageInfoService = context.packageManager.getPackageInfo(serviceInfo.serviceInfo.packageName, 0)
                    val versionName = packageInfoService.versionName
                    // A null or empty version name leaves the package without any entry.
                    if (versionName != null && versionName.isNotEmpty()) {
                        // Splits on a literal dot, so "91.0.4472.120" gives
                        // ["91","0","4472","120"] and the first element is the major version.
                        var versionSubstrings = Regex(Pattern.quote(".")).split(versionName, 0).dropLastWhile { it.isEmpty() }.toTypedArray<String>()

                        if (versionSubstrings.isEmpty()) {
                            continue@loop
                        }

                        // A non-numeric first part such as "beta" throws NumberFormatException,
                        // which is caught below, and the package gets no entry.
                        val majorVersion = Integer.parseInt(versionSubstrings[0])
                        // For example, versionName "91.0" gives 91, so an isChromePackage package
                        // is INSTALLED, while "47.2" gives 47 and the check below marks it OLD.
                        if (majorVersion >= 48 && !ignoredMajorVersions.contains(majorVersion)) {
                            if (isChromePackage(packageInfoService.packageName)) {
                                browserInfos.add(BrowserInfo(AppInstallState.INSTALLED, packageInfoService.packageName))
                                continue@loop
                            }
                        }

                        if (isChromePackage(service.activityInfo.packageName)) {
                            browserInfos.add(BrowserInfo(AppInstallState.OLD, packageInfoService.packageName))
                            continue@loop
                        }
                        // For example, "6.2" gives 6, so an isSamsungBrowser package is INSTALLED
                        // unless its versionCode is legacyVersionCode; "4.0", or that code, falls
                        // through to OLD.
                        if (majorVersion >= 5 && packageInfoService.versionCode != legacyVersionCode) {
                            if (isSamsungBrowser(packageInfoService.packageName)) {
                                browserInfos.add(BrowserInfo(AppInstallState.INSTALLED, packageInfoService.packageName))
                                continue@loop
                            }
                        }
                        if (isSamsungBrowser(service.activityInfo.packageName)) {
                            browserInfos.add(BrowserInfo(AppInstallState.OLD, packageInfoService.packageName))
                            continue@loop
                        }
                        //Edge
                        if (service.activityInfo.packageName.startsWith("com.microsoft.emmx")) {
                            browserInfos.add(BrowserInfo(AppInstallState.OLD, packageInfoService.packageName))
                            continue@loop
                        }
                        //Tor Browser
                        if (service.activityInfo.packageName.startsWith("org.torproject.torbrowser")
                            || service.activityInfo.packageName.startsWith("org.torproject.torbrowser_alpha")
                        ) {
                            browserInfos.add(BrowserInfo(AppInstallState.OLD, packageInfoService.packageName))
                            continue@loop
                        }
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    LOG.error("PackageInfo name not found: message: " + e.message + ", cause: " + e.cause, e)
                } catch (e: java.lang.NumberFormatException) {
                    LOG.error("PackageInfo version not valid: message: " + e.message + ", cause: " + e.cause, e)
                }
            } else {
                // Without a Custom Tabs service, known prefixes are only recorded as OLD and other
                // packages get nothing.
                try {
                    val packageInfo = context.packageManager.getPackageInfo(service.activityInfo.packageName, 0)
                    if (isChromePackage(packageInfo.packageName)) {
                        browserInfos.add(BrowserInfo(AppInstallState.OLD, service.activityInfo.packageName))
                        continue@loop
                    }
                    if (isSamsungBrowser(packageInfo.packageName)) {
                        browserInfos.add(BrowserInfo(AppInstallState.OLD, service.activityInfo.packageName))
                        continue@loop
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    LOG.error("PackageInfo name not found: message: " + e.message + ", cause: " + e.cause, e)
                }
            }
        }

        // A package from the disabled-component query counts as DISABLED only if it did not
        // already appear among the view handlers above.
        for (disabledService in services) {
            var serviceMatches = false
            for (activity in activities) {
                if (activity.activityInfo.packageName == disabledService.activityInfo.packageName) {
                    serviceMatches = true
                }
            }
            // Only isChromePackage and isSamsungBrowser packages are reported as DISABLED; a
            // package that matches neither is ignored.
            if (!serviceMatches && isChromePackage(disabledService.activityInfo.packageName)) {
                browserInfos.add(BrowserInfo(AppInstallState.DISABLED, disabledService.activityInfo.packageName))
            }
            if (!serviceMatches && isSamsungBrowser(disabledService.activityInfo.packageName)) {
                browserInfos.add(BrowserInfo(AppInstallState.DISABLED, disabledService.activityInfo.packageName))
            }
        }
        return browserInfos
    }

    /**
     * Returns null when no candidate resolves a Custom Tabs service; the result depends on
     * getBrowserInfos, so every call repeats that whole scan.
     */
    fun getCustomTabsPackage(context: Context): String? {
        val packagesSupportingCustomTabs = ArrayList<String>()
        var android11PackagesSupportingCustomTabs = ArrayList<String>()

        val packageManager = context.packageManager
        val activityIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"))
        if (packageManager != null) {
            // The default handler goes first so that it wins when it qualifies; it may appear
            // again from the query below, which is harmless because the first match returns.
            val defaultViewHandlerInfo = packageManager.resolveActivity(activityIntent, 0)
            if (defaultViewHandlerInfo != null) {
                packagesSupportingCustomTabs.add(defaultViewHandlerInfo.activityInfo.packageName)
            }
            val resolvedActivityList = packageManager.queryIntentActivities(activityIntent, PackageManager.MATCH_ALL)
            for (info in resolvedActivityList) {
                packagesSupportingCustomTabs.add(info.activityInfo.packageName)
            }
        }

        android11PackagesSupportingCustomTabs = ArrayList()
        val browserInfos = getBrowserInfos(context)

        for (packageName in packagesSupportingCustomTabs) {
            if (isChromePackage(packageName) ||
                isSamsungBrowser(packageName) ||
                packageName.startsWith("com.microsoft.emmx") ||
                packageName.startsWith("org.torproject.torbrowser") ||
                packageName.startsWith("org.torproject.torbrowser_alpha")
            ) {
                // A listed browser passes only if getBrowserInfos marked it INSTALLED; an OLD or
                // DISABLED entry, or no entry at all, drops it.
                for (browserInfo in browserInfos) {
                    if (browserInfo.packageName == packageName && browserInfo.browserStatus == AppInstallState.INSTALLED) {
                        android11PackagesSupportingCustomTabs.add(packageName)
                    }
                }
            } else {
                // Unlisted browsers are not version-checked and go straight to the service test.
                android11PackagesSupportingCustomTabs.add(packageName)
            }
        }

        val pm = context.packageManager
        val activityIntent11 = Intent(Intent.ACTION_VIEW, Uri.parse("http://"))
        // Return the first candidate that has a service handling
        // ACTION_CUSTOM_TABS_CONNECTION intents.
        val serviceIntent11 = Intent("android.support.customtabs.action.CustomTabsService")
        // Candidates are tried in list order, and the first one that resolves a Custom Tabs
        // service is returned.
        for (packageName in android11PackagesSupportingCustomTabs) {
            serviceIntent11.setPackage(packageName)
            val info = pm.resolveService(serviceIntent11, 0)
            if (info != null) {
                return packageName
            }
        }
        // From API level R, package visibility rules can hide other apps from these queries unless
        // the manifest declares them, so an empty result there gets a warning.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            android.util.Log.w("CustomTabsClient", "Unable to find any Custom Tabs packages, you may need to add a <queries> element to your manifest. See the docs for CustomTabsClient#getPackageName.")
        }
        return null
    }
}
