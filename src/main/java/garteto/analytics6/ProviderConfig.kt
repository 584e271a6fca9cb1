package garteto.analytics6

/**
 * The "full_data_params" object of the event routing config: the parameters that the full-data services get. No
 * caller reads its fields yet, so Gson fills none.
 */
class ProviderConfig
