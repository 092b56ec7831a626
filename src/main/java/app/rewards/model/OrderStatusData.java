package app.rewards.model;

/** Pushed when an order changes status; it carries the whole order. */
public class OrderStatusData extends S2C_info_Data.Order {
}
