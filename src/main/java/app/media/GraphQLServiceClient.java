package app.media;

/**
 * The GraphQL client that a request is run for.
 */
public interface GraphQLServiceClient {
}
