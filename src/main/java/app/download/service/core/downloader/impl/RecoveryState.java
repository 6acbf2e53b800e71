package app.download.service.core.downloader.impl;

/**
 * State handed to RecoveryDispatcher with the recovered tasks.
 */
public interface RecoveryState {
}
