/*
 * A Firebase messaging service that adds nothing to its base class.
 */
package com.beldarex.screenrecorder.service;

import com.google.firebase.messaging.FirebaseMessagingService;

public class FcmService extends FirebaseMessagingService {}
