package com.calsator.libs.report;

import java.io.Serializable;

/**
 * An ad's report sender, handed on with the ad (AdvertModel) to the landing page.
 */
public interface ReportEventListener extends Serializable {
}
