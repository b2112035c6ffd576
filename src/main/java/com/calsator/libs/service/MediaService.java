package com.calsator.libs.service;

/**
 * The download service of the ads that the reader's native ad opens.
 */
public class MediaService extends FlashService {
}
