package ca;

/** EventBus event: the account list or the current account changed. */
public class CashChangedEvent {
}
