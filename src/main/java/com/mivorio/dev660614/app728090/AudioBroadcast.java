/*
 * Event names travel in broadcasts as strings, matched through Event.name().
 */
package com.mivorio.dev660614.app728090;

/**
 * The events that an audio service broadcast names.
 */
final class AudioBroadcast {
	enum Event {
		Paused
	}
}
