package garteto.mappers

import garteto.geometry.Message2
import garteto.token.Token

class ModelMapper : Mapper<Message2, Token> {
    /**
     * Builds the token from the message text alone.
     */
    override fun map(source: Message2) = Token(source.text)
}
