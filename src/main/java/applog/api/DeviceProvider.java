package applog.api;

/**
 * Supplies device information to an instance (type only).
 */
public interface DeviceProvider {
}
