package com.calsator.libs.service;

/**
 * The download service of the ads that the interstitial dialog opens.
 */
public class DialogService extends FlashService {
}
