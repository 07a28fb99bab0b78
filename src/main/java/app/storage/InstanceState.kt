package app.storage

/**
 * State of an instance, as the type of AppLogInstance.instanceState.
 */
class InstanceState
