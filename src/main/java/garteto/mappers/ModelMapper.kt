package garteto.mappers

import garteto.geometry.StyleIdConfig
import garteto.token.Token

class ModelMapper : Mapper<StyleIdConfig, Token> {
    /**
     * Builds the token from the config's text (its style id) alone.
     */
    override fun map(source: StyleIdConfig) = Token(source.text)
}
