package app.compose;

/**
 * Type of the helpers that build the pulsing animation of the chat's loading bubbles.
 */
public interface PulseHost {
}
