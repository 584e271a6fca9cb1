package garteto.mappers

import garteto.geometry.StyleIdConfig
import garteto.token.Token

class ModelMapper : Mapper<StyleIdConfig, Token> {
    /**
     * Builds the token from the message text alone.
     */
    override fun map(source: StyleIdConfig) = Token(source.text)
}
